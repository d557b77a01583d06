/*
 * Validates a pulse range from the warning dialog and passes it to the settings page for upload as
 * the pulse warning type.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.RangeSelectCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class PulseRangeListener implements RangeSelectCallback {

    final Spo2hWarningSetView view;
    PulseRangeListener(Spo2hWarningSetView spo2hWarningSetView) {
        super();
        view = spo2hWarningSetView;
    }

    @Override
    public final void onRangeSelected(int i, int j) {
        // i is the upper limit and j the lower. Equal limits are refused as well.
        if (i <= j) {
            Toast.makeText(view, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
        } else {
            Spo2hWarningSetView.uploadWarning(view, i, j, WarningSetListData.WARNINGSETTYPE.TYPE_PULSE);
        }
    }
}
