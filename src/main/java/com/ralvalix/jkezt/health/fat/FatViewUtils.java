/*
 * Shared view helpers for showing one FatData reading. levelColor turns a 1–5 rating into a text
 * colour. bindBodyData fills the animated weight, fat and score numbers, the BMI badge, a rotating
 * dial and the measure-time label from one reading.
 */
package com.ralvalix.jkezt.health.fat;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.health.human.ScaleAnimHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

public final class FatViewUtils {
	/**
	 * Levels 1 to 5 each map to their own fixed colour; any other value, including 0, falls back
	 * to the last colour in the chain.
	 */
	public static int levelColor(int level) {
		return level == 1 ? Color.parseColor("#2173ee")
				: (level == 2 ? Color.parseColor("#4cd156")
						: (level == 3 ? Color.parseColor("#feb030")
								: (level == 4 ? Color.parseColor("#ff3000") : (level == 5 ? Color.parseColor("#8837c8")
										: Color.parseColor("#000000")))));
	}

	public static void bindBodyData(FatData data, RaiseNumberAnimTextView weightView, ImageView dialView,
			TextView timeView, RaiseNumberAnimTextView fatView, TextView levelCircleView, TextView levelTextView,
			RaiseNumberAnimTextView scoreView) {
		weightView.setShowType(ShowType.FLOAT_ONE);
		if (data.getWeight() != null) {
			weightView.setNumberWithAnim(NumberUtils.parseFloat(data.getWeight()));
		}

		// Weight, fat and score are all coloured by flag, the field the parse callback fills with
		// the BMI level. A null value skips the animated number but still sets the colour.
		weightView.setTextColor(levelColor(data.getFlag()));
		fatView.setShowType(ShowType.FLOAT_ONE);
		if (data.getFat() != null) {
			fatView.setNumberWithAnim(NumberUtils.parseFloat(data.getFat()));
		}

		fatView.setTextColor(levelColor(data.getFlag()));
		scoreView.setShowType(ShowType.INT);
		if (data.getHealthScore() != null) {
			scoreView.setNumberWithAnim(NumberUtils.parseInt(data.getHealthScore()));
		}

		scoreView.setTextColor(levelColor(data.getFlag()));
		// BMI is rated again from its stored string; a level outside 1–5 leaves the badge text and
		// background unchanged.
		int bmiLevel = HealthScore.classifyBmi(NumberUtils.parseFloat(data.getBmi()));
		if (bmiLevel == 1) {
			levelTextView.setText("偏瘦");
			levelTextView.setTextSize(20.0F);
			levelCircleView.setBackgroundResource(R.drawable.ls_jkez_scale_circle_blue);
		} else if (bmiLevel == 2) {
			levelTextView.setText("正常");
			levelTextView.setTextSize(20.0F);
			levelCircleView.setBackgroundResource(R.drawable.ls_jkez_scale_circle_green);
		} else if (bmiLevel == 3) {
			levelTextView.setText("偏胖");
			levelTextView.setTextSize(20.0F);
			levelCircleView.setBackgroundResource(R.drawable.ls_jkez_scale_circle_yellow);
		} else if (bmiLevel == 4) {
			levelTextView.setText("肥胖");
			levelTextView.setTextSize(20.0F);
			levelCircleView.setBackgroundResource(R.drawable.ls_jkez_scale_circle_red);
		} else if (bmiLevel == 5) {
			// The longest label, "severely obese", gets a smaller 17 text size; the others,
			// "underweight", "normal", "overweight" and "obese", use 20.
			levelTextView.setText("重度肥胖");
			levelTextView.setTextSize(17.0F);
			levelCircleView.setBackgroundResource(R.drawable.ls_jkez_scale_purple);
		}

		// The angle is two degrees per kilogram: 60 kg gives 120, and the dial turns from 0 to
		// -120.
		float angle = 360.0F * NumberUtils.parseFloat(data.getWeight()) / 180.0F;
		ScaleAnimHelper.startRotateAnimation(0.0F, -angle, dialView);
		// The stored time string is parsed and reformatted after a fixed "measure time:" prefix.
		timeView.setText("测量时间：" + DateUtils.formatDateTime(DateUtils.parseDate(data.getMeasureTime())));
	}
}
