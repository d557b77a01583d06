/*
 * Measures the chart's scroll view once after layout and stores its size in DrawConfig. It then
 * redraws the chart and schedules the delayed task for 100 ms.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * 趋势识图宽度布局监听
 *
 */
final class FatTreadWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FatTread tread;

    FatTreadWidthLayoutListener(FatTread reference) {
        tread = reference;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onGlobalLayout() {
        // Removes itself first so it runs once; removeOnGlobalLayoutListener is only available
        // from API 16.
        if (AndroidVersion.sdkInt < 16) {
            tread.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tread.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        DrawConfig.valueOffset = tread.scrollView.getWidth() - 38;
        DrawConfig.valueRange = tread.scrollView.getHeight();
        // A 738 px wide view gives valueOffset 700 and, with gridLineCount 8, itemWidth 700 / 7 =
        // 100.
        tread.itemWidth = DrawConfig.valueOffset / (DrawConfig.gridLineCount - 1);

        tread.updateChart();

        tread.scheduleDelayedTask(100);
    }
}
