/*
 * Receives the min and max picked in a range dialog and saves them for its warning type through
 * CholWarningSetView.saveRange.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.hwarning.ValueSelectedCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NumberUtils;

final class CholWarningRangeCallback implements ValueSelectedCallback {
    final WarningSetListData.WARNINGSETTYPE type;
    final CholWarningSetView view;

    CholWarningRangeCallback(CholWarningSetView warningSetView, WarningSetListData.WARNINGSETTYPE warningSetType) {
        view = warningSetView;
        type = warningSetType;
    }

    @Override
    public final void onValuesSelected(String minValue, String maxValue) {
        // It saves only when the parsed minValue is strictly greater than maxValue; with min 3.0
        // and max 5.0 the toast shows and nothing is saved.
        if (NumberUtils.parseFloat(maxValue) >= NumberUtils.parseFloat(minValue)) {
            LoadingDialog.showToastText(view, "最小值不能大于最大值");
        } else {
            CholWarningSetView.saveRange(view, "" + minValue, "" + maxValue, type);
        }
    }
}
