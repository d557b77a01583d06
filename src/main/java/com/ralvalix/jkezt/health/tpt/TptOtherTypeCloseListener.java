/*
 * Click listener that finishes TptOtherTypeLandscape without calling setResult, so the caller gets
 * the default canceled result, then applies the upward slide animation.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class TptOtherTypeCloseListener implements View.OnClickListener {
    final TptOtherTypeLandscape landscape;

    TptOtherTypeCloseListener(TptOtherTypeLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public final void onClick(View view) {
        this.landscape.finish();
        AnimationHelper.slideInFromUp(this.landscape);
    }
}
