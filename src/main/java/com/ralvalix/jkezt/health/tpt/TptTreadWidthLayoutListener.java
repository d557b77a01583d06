/*
 * One-shot layout listener on the chart's scroll view. From the view's size it sets the drawable
 * width and height in DrawConfig and derives the width of one item. It then resizes the canvas for
 * displayList and draws the chart.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * 体温趋势图布局监听
 */
final class TptTreadWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TptTread tread;

    TptTreadWidthLayoutListener(TptTread tread) {
        this.tread = tread;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        if (AndroidVersion.sdkInt < Build.VERSION_CODES.JELLY_BEAN) {
            tread.horizontalScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tread.horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // 38 px are taken off the measured width; e.g. a 938 px view gives a valueOffset of 900.
        DrawConfig.valueOffset = tread.horizontalScrollView.getWidth() - 38;
        DrawConfig.valueRange = tread.horizontalScrollView.getHeight();
        // The width is split into gridLineCount - 1 gaps, so gridLineCount points span
        // valueOffset: 900 with 10 lines gives 100 per item.
        tread.itemUnitWidth = DrawConfig.valueOffset / (DrawConfig.gridLineCount - 1);
        tread.updateCanvasSize(tread.displayList);
        tread.displayTreadView(100);
    }
}
