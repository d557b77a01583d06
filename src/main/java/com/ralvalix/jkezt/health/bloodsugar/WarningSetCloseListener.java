package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * Click listener that closes the warning-setting view and runs the closing transition.
 */
final class WarningSetCloseListener implements View.OnClickListener {
    final BsWarningSetView view;

    WarningSetCloseListener(BsWarningSetView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The transition helper is called right after finish(), which is where an activity's exit
        // transition is applied.
        view.finish();
        AnimationHelper.slideInFromLeft(view);
    }
}
