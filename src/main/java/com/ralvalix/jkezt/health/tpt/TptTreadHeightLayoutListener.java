/*
 * One-shot layout listener on the history list. Once the list has a height, that height becomes
 * DrawConfig.valueStep, the per-grid-line scale factor is derived from it and the chart's
 * horizontal position is set.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * 体温表ListView的高度监听
 */
final class TptTreadHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TptTread tread;

    TptTreadHeightLayoutListener(TptTread tread) {
        this.tread = tread;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // The listener is removed first so it runs once; the older removal method covers releases
        // before Jelly Bean.
        if (AndroidVersion.sdkInt < Build.VERSION_CODES.JELLY_BEAN) {
            tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        DrawConfig.valueStep = tread.listView.getHeight();
        // E.g. a 600 px list with gridLineCount 10 gives a scaleFactor of 60.
        tread.scaleFactor = DrawConfig.valueStep / DrawConfig.gridLineCount;
        tread.scrollHorizontalPosition(tread.scaleFactor);
    }
}
