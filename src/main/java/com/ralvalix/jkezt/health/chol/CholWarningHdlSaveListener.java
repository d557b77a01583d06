/*
 * Opens the range dialog for the HDL warning, passing the second stored range pair, range2Max then
 * range2Min, with TYPE_HDL to CholWarningSetView.showRangeDialog.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class CholWarningHdlSaveListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningHdlSaveListener(CholWarningSetView view) {
        warningSetView = view;
    }

    @Override
    public final void onClick(View v) {
        CholWarningSetView.showRangeDialog(warningSetView,
                warningSetView.range2Max,
                warningSetView.range2Min,
                WarningSetListData.WARNINGSETTYPE.TYPE_HDL);
    }
}
