/*
 * One-shot layout listener that, after a layout pass, computes the height left for the result
 * views and hands it to resizeResultViews.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class TptMainHeightListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final TptMain activity;

    TptMainHeightListener(final TptMain activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // The listener removes itself first so the resize runs only once;
        // removeGlobalOnLayoutListener is used below API 16.
        if (AndroidVersion.sdkInt < 16) {
            this.activity.bsTarget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.activity.timeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        final int targetHeight = this.activity.bsTarget.getHeight();
        // Relies on layoutHeight and topOffset being set already. Example: 1200 - 200 - 100
        // (target height) - 15 gives 885 px.
        final int height =
                this.activity.layoutHeight - this.activity.topOffset - targetHeight - 15;
        this.activity.resizeResultViews(height);
    }
}
