/*
 * Opens the range dialog for the LDL warning, passing the third stored range pair, range3Max then
 * range3Min, with TYPE_LDL to CholWarningSetView.showRangeDialog.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class CholWarningLdlSaveListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningLdlSaveListener(CholWarningSetView view) {
        warningSetView = view;
    }

    @Override
    public final void onClick(View v) {
        CholWarningSetView.showRangeDialog(warningSetView,
                warningSetView.range3Max,
                warningSetView.range3Min,
                WarningSetListData.WARNINGSETTYPE.TYPE_LDL);
    }
}
