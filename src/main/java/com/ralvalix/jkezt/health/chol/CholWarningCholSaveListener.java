/*
 * Opens the range dialog for the cholesterol warning, passing the first stored range pair,
 * range1Max then range1Min, with TYPE_CHOL to CholWarningSetView.showRangeDialog.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class CholWarningCholSaveListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningCholSaveListener(CholWarningSetView view) {
        warningSetView = view;
    }

    @Override
    public final void onClick(View v) {
        CholWarningSetView.showRangeDialog(warningSetView,
                warningSetView.range1Max,
                warningSetView.range1Min,
                WarningSetListData.WARNINGSETTYPE.TYPE_CHOL);
    }
}
