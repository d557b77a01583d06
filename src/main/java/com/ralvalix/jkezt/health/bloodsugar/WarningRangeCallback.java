/*
 * Checks a range picked in the warning dialog and saves it only when the maximum exceeds the
 * minimum; otherwise a long toast asks the user to choose again.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.BloodSugarRangeListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * Listener that validates and uploads both min and max blood-sugar warning values.
 */
final class WarningRangeCallback implements BloodSugarRangeListener {
    final BsWarningSetView view;
    final WARNINGSETTYPE type;

    WarningRangeCallback(BsWarningSetView view, WARNINGSETTYPE type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public final void onRangeSelected(float maxVal, float minVal) {
        // Equal values are rejected too, so a max of 7.0 with a min of 7.0 fails this check.
        if (maxVal <= minVal) {
            Toast.makeText(view, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
        } else {
            BsWarningSetView.saveWarningRange(view, maxVal, minVal, type);
        }
    }
}
