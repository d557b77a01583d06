/*
 * Opens the warning range dialog for TYPE_BSBS, prefilled from the shared warning settings with
 * the getQnMax and getQnMin values, maximum first.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

/**
 * Click listener that opens the warning range dialog for TYPE_BSBS.
 */
final class WarningBsClickListener implements View.OnClickListener {
    final BsWarningSetView view;

    WarningBsClickListener(BsWarningSetView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The current values are read on each click, not when the listener is built.
        BsWarningSetView.showRangeDialog(view, AppState.warningSet.bloodSugar.getQnMax(),
                AppState.warningSet.bloodSugar.getQnMin(),
                WarningSetListData.WARNINGSETTYPE.TYPE_BSBS);
    }
}
