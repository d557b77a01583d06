/*
 * Opens the warning range dialog for TYPE_BSAM, prefilled from the shared warning settings with
 * the getPbgMax and getPbgMin values, maximum first.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

/**
 * Click listener that opens the warning range dialog for TYPE_BSAM.
 */
final class WarningAmClickListener implements View.OnClickListener {
    final BsWarningSetView view;

    WarningAmClickListener(BsWarningSetView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The current values are read on each click, not when the listener is built.
        BsWarningSetView.showRangeDialog(view, AppState.warningSet.bloodSugar.getPbgMax(),
                AppState.warningSet.bloodSugar.getPbgMin(),
                WarningSetListData.WARNINGSETTYPE.TYPE_BSAM);
    }
}
