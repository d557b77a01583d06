/*
 * Opens the warning range dialog for TYPE_BSBM, prefilled from the shared warning settings with
 * the getAcMax and getAcMin values, maximum first.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

/**
 * Click listener that opens the warning range dialog for TYPE_BSBM.
 */
final class WarningBmClickListener implements View.OnClickListener {
    final BsWarningSetView view;

    WarningBmClickListener(BsWarningSetView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The current values are read on each click, not when the listener is built.
        BsWarningSetView.showRangeDialog(view, AppState.warningSet.bloodSugar.getAcMax(),
                AppState.warningSet.bloodSugar.getAcMin(),
                WarningSetListData.WARNINGSETTYPE.TYPE_BSBM);
    }
}
