/*
 * Waits for the list view's first layout, then derives the row height from its measured height and
 * builds the adapter.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * One-shot layout listener that records the list height and applies the
 * row height derived from it.
 */
final class LayoutHeightListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final BsTread tread;

    LayoutHeightListener2(BsTread context) {
        this.tread = context;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout() {
        // The listener removes itself first so it runs only once; API levels below 16 offer only
        // the older removal method.
        if (AndroidVersion.sdkInt < 16) {
            tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // The height is stored in a shared static field; for example, 700 px with 7 grid lines
        // gives rows of 100.
        DrawConfig.valueStep = tread.listView.getHeight();
        tread.itemHeight = (DrawConfig.valueStep / DrawConfig.gridLineCount);
        BsTread.initAdapter(tread, tread.itemHeight);
    }
}
