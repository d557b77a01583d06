/*
 * Validates a saturation range picked in the warning dialog and hands it to the settings page for
 * upload as the blood-oxygen warning type.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.RangeSelectCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

/**
 * 血氧饱和度预警范围选择回调。
 */
final class BoRangeListener implements RangeSelectCallback {
    final Spo2hWarningSetView view;

    BoRangeListener(Spo2hWarningSetView view) {
        this.view = view;
    }

    @Override
    public void onRangeSelected(int i, int j) {
        // i is the upper limit and j the lower limit. Equal values are rejected too: 95 and 95
        // shows the toast and uploads nothing.
        if (i <= j) {
            Toast.makeText(view, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
        } else {
            Spo2hWarningSetView.uploadWarning(view, i, j, WarningSetListData.WARNINGSETTYPE.TYPE_BO);
        }
    }
}
