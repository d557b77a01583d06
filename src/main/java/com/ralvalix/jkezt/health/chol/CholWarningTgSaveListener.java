/*
 * Opens the range dialog for the TG warning, passing the fourth stored range pair, range4Max then
 * range4Min, with TYPE_TG to CholWarningSetView.showRangeDialog.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class CholWarningTgSaveListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningTgSaveListener(CholWarningSetView view) {
        warningSetView = view;
    }

    @Override
    public final void onClick(View v) {
        CholWarningSetView.showRangeDialog(warningSetView,
                warningSetView.range4Max,
                warningSetView.range4Min,
                WarningSetListData.WARNINGSETTYPE.TYPE_TG);
    }
}
