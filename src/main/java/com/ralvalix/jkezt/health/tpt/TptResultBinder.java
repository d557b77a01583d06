/*
 * Fills the result views for one reading: the time text, a level label and colour, a rotated gauge
 * image, the animated number and a comparison with the previous reading. The bands are the same as
 * in TptRequests.getTemperatureLevel, and each picks its own colour, label and rotation angle. If
 * iv is null or the value is empty, only the time line is updated.
 */
package com.ralvalix.jkezt.health.tpt;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 体温测量结果值绑定类
 */
public final class TptResultBinder {

    /**
     * preData may be null, meaning there is no earlier reading; lastEtg then stays 0 and the
     * comparison text is cleared. Every view except iv is used without a null check.
     */
    public static void bindTemperature(final TptData newData, final TptData preData,
                                       final RaiseNumberAnimTextView l, final TextView r2, final TextView r3,
                                       final ImageView iv, final TextView l2, final RaiseNumberAnimTextView r4) {
        String timeText = DateUtils.formatTime(DateUtils.parseDate(newData.getCreateTime()));
        float curEtg = NumberUtils.parseFloat(newData.getValue());
        float lastEtg = 0f;
        if (preData != null) {
            lastEtg = NumberUtils.parseFloat(preData.getValue());
        }
        r3.setText("测量时间：" + timeText);
        if (iv != null && !NumberUtils.isEmpty(newData.getValue())) {
            float currEtgValue = NumberUtils.parseFloat(newData.getValue());
            // E.g. 38.5 falls in the third band: orange, the moderate-fever label and a 179 degree
            // rotation. A reading of zero or below matches no band, so the label and colours keep
            // their earlier values while the number still updates.
            if (currEtgValue > 0.0f && currEtgValue < 37.4d) {
                int color;
                color = Color.parseColor("#2CAD39");
                r4.setTextColor(color);
                l.setText("正常");
                l.setTextColor(color);
                r2.setTextColor(color);
                AnimationHelper.rotateImage(iv, 67f);
            } else if (currEtgValue >= 37.4d && currEtgValue < 38.0d) {
                int color;
                color = Color.parseColor("#FED400");
                r4.setTextColor(color);
                l.setText("低烧");
                l.setTextColor(color);
                r2.setTextColor(color);
                AnimationHelper.rotateImage(iv, 120f);
            } else if (currEtgValue >= 38.0d && currEtgValue < 39.0d) {
                int color;
                color = Color.parseColor("#F18D00");
                r4.setTextColor(color);
                l.setText("中度发烧");
                l.setTextColor(color);
                r2.setTextColor(color);
                AnimationHelper.rotateImage(iv, 179f);
            } else if (currEtgValue >= 39.0d && currEtgValue < 41.0d) {
                int color;
                color = Color.parseColor("#E60643");
                r4.setTextColor(color);
                l.setText("高烧");
                l.setTextColor(color);
                r2.setTextColor(color);
                AnimationHelper.rotateImage(iv, -120f);
            } else if (currEtgValue >= 41.0d) {
                int color;
                color = Color.parseColor("#D10E90");
                r4.setTextColor(color);
                l.setText("重度高烧");
                l.setTextColor(color);
                r2.setTextColor(color);
                AnimationHelper.rotateImage(iv, -67f);
            }
            // The number animates to curEtg with one decimal place.
            r4.setShowType(ShowType.FLOAT_ONE);
            r4.setNumberWithAnim(curEtg);
            l.setTextSize(26);
            r2.setText("℃");
            // The unit text is set and then hidden, so it keeps its space in the layout without
            // showing.
            r2.setVisibility(View.INVISIBLE);
            // E.g. 37.2 after 36.8 reads as a rise of 0.4 ℃ and 36.8 after 37.2 as a drop of 0.4
            // ℃; equal values report no change.
            if (preData == null) {
                l2.setText("");
            } else if (curEtg > lastEtg) {
                l2.setText("与上次测量相比上升" + NumberUtils.formatOneDecimal(curEtg - lastEtg) + "℃");
            } else if (curEtg < lastEtg) {
                l2.setText("与上次测量相比下降" + NumberUtils.formatOneDecimal(lastEtg - curEtg) + "℃");
            } else if (curEtg == lastEtg) {
                l2.setText("与上次测量相比无变化");
            }
        }
    }

}
