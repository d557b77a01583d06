/*
 * Back button of the warning settings screen: it finishes the screen and then plays
 * AnimationHelper's slide-in-from-left transition.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class CholWarningSetBackListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningSetBackListener(CholWarningSetView view) {
        warningSetView = view;
    }

    @Override
    public final void onClick(View v) {
        warningSetView.finish();
        AnimationHelper.slideInFromLeft(warningSetView);
    }
}
