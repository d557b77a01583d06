/*
 * Opens the warning range dialog for TYPE_BSEM, prefilled from the shared warning settings with
 * the getMorningMax and getMorningMin values, maximum first.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

/**
 * Click listener that opens the warning range dialog for TYPE_BSEM.
 */
final class WarningEmClickListener implements View.OnClickListener {
    final BsWarningSetView view;

    WarningEmClickListener(BsWarningSetView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The current values are read on each click, not when the listener is built.
        BsWarningSetView.showRangeDialog(view, AppState.warningSet.bloodSugar.getMorningMax(),
                AppState.warningSet.bloodSugar.getMorningMin(),
                WarningSetListData.WARNINGSETTYPE.TYPE_BSEM);
    }
}
