/*
 * One-shot layout listener that stores the given layout's height in the activity's layoutHeight
 * once that layout has been laid out.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class TptMainLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final TptMain activity;
    final RelativeLayout layout;

    TptMainLayoutListener(final TptMain activity, final RelativeLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // Removing itself on the first call stops later layouts from overwriting the value; the
        // older method name is used below API 16.
        if (AndroidVersion.sdkInt < 16) {
            this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // layoutHeight is the starting value from which TptMainHeightListener subtracts to size
        // the result area.
        this.activity.layoutHeight = this.layout.getHeight();
    }
}
