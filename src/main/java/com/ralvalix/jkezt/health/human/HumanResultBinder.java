/*
 * Fills the weight result screen from one HumanData record. It rotates the needle in proportion to
 * the weight, animates the weight number and colours it by the stored bmiLevel. It also shows the
 * reformatted measurement time and sets the status label and badge from a BMI class recomputed
 * from the BMI string.
 */
package com.ralvalix.jkezt.health.human;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * Binds human scale measurement data to the result view components.
 */
public final class HumanResultBinder {

    /**
     * Updates the display with the latest weight measurement.
     */
    public static void bind(HumanData humanData, TextView measureTime, RaiseNumberAnimTextView weightText,
                            ImageView needleRotateView, TextView statusText, TextView bodyType) {
        float weight = NumberUtils.parseFloat(humanData.getWeight());

        // 360 * weight / 180 is 2 degrees per weight unit, so a weight of 45 gives 90 degrees,
        // which is applied negated.
        float angle = 360f * weight / 180f;
        ScaleAnimHelper.startRotateAnimation(0.0f, -angle, needleRotateView);

        weightText.setShowType(ShowType.FLOAT_ONE);
        weightText.setNumberWithAnim(NumberUtils.parseFloat(humanData.getWeight()));

        // The text colour follows the stored bmiLevel from 1 to 5. Any other value falls back to
        // black.
        int bmiLevel = humanData.getBmiLevel();
        int textColor;
        if (bmiLevel == 1) {
            textColor = Color.parseColor("#2173ee");
        } else if (bmiLevel == 2) {
            textColor = Color.parseColor("#4cd156");
        } else if (bmiLevel == 3) {
            textColor = Color.parseColor("#feb030");
        } else if (bmiLevel == 4) {
            textColor = Color.parseColor("#ff3000");
        } else if (bmiLevel == 5) {
            textColor = Color.parseColor("#8837c8");
        } else {
            textColor = Color.parseColor("#000000");
        }
        weightText.setTextColor(textColor);

        // The stored time is parsed and reformatted before being shown after the fixed label
        // prefix.
        String formattedDate = DateUtils.formatDateTime(DateUtils.parseDate(humanData.getTime()));
        measureTime.setText("测量时间：" + formattedDate);

        // The label uses a level recomputed from the BMI string, which can differ from the stored
        // bmiLevel used for the colour. For values outside 1 to 5, the label and badge keep their
        // previous state.
        int bmiType = HealthScore.classifyBmi(NumberUtils.parseFloat(humanData.getBmi()));
        if (bmiType == 1) {
            statusText.setText("偏瘦");
            statusText.setTextSize(20);
            statusText.setTextColor(Color.parseColor("#ffffff"));
            bodyType.setBackgroundResource(R.drawable.ls_jkez_scale_circle_blue);
        } else if (bmiType == 2) {
            statusText.setText("正常");
            statusText.setTextSize(20);
            statusText.setTextColor(Color.parseColor("#ffffff"));
            bodyType.setBackgroundResource(R.drawable.ls_jkez_scale_circle_green);
        } else if (bmiType == 3) {
            statusText.setText("偏胖");
            statusText.setTextSize(20);
            statusText.setTextColor(Color.parseColor("#ffffff"));
            bodyType.setBackgroundResource(R.drawable.ls_jkez_scale_circle_yellow);
        } else if (bmiType == 4) {
            statusText.setText("肥胖");
            statusText.setTextSize(20);
            statusText.setTextColor(Color.parseColor("#ffffff"));
            bodyType.setBackgroundResource(R.drawable.ls_jkez_scale_circle_red);
        } else if (bmiType == 5) {
            // This longer label uses text size 17 instead of 20.
            statusText.setText("重度肥胖");
            statusText.setTextSize(17);
            statusText.setTextColor(Color.parseColor("#ffffff"));
            bodyType.setBackgroundResource(R.drawable.ls_jkez_scale_purple);
        }
    }
}
