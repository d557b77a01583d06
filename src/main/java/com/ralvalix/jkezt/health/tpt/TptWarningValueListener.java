/*
 * Checks a value picked in the warning popup against the other limit shown on screen. Only when
 * the two limits stay in order is the value written to its text field and the temperature warning
 * settings uploaded.
 */
package com.ralvalix.jkezt.health.tpt;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.ValueSelectListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.NumberUtils;

final class TptWarningValueListener implements ValueSelectListener {

    final TptWarningSetView view;
    /**
     * Type 0 updates contentText, read as the upper limit; type 1 updates lowContentText, read as
     * the lower limit; any other type is ignored.
     */
    final int type;

    TptWarningValueListener(TptWarningSetView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void onValueSelected(String value) {
        float upper = NumberUtils.parseFloat(view.contentText.getText().toString());
        float lower = NumberUtils.parseFloat(view.lowContentText.getText().toString());
        float newValue = NumberUtils.parseFloat(value);
        switch (type) {
            case 0:
                // The upper limit must be strictly above the lower one: with a lower limit of
                // 36.0, picking 36.0 is rejected.
                if (newValue <= lower) {
                    Toast.makeText(view, "最大值不能小于最小值", Toast.LENGTH_SHORT).show();
                } else {
                    view.contentText.setText(value);
                    view.upLoadWarningData(WARNINGSETTYPE.TYPE_TPT);
                }
                break;
            case 1:
                // The lower limit must be strictly below the upper one: with an upper limit of
                // 37.5, picking 37.5 is rejected.
                if (newValue >= upper) {
                    Toast.makeText(view, "最小值不能大于最大值", Toast.LENGTH_SHORT).show();
                } else {
                    view.lowContentText.setText(value);
                    view.upLoadWarningData(WARNINGSETTYPE.TYPE_TPT);
                }
                break;
            default:
                break;
        }
    }
}
