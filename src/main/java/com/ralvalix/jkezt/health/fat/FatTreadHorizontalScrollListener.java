/*
 * Keeps the trend list in step with the horizontal chart. onReady sets scrollMode to 1, letting
 * the chart lead; FatTreadScrollListener sets 2 when the list is dragged, so each view only
 * follows while the other leads.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.TimerCallback;

/**
 * 趋势识图滚动监听
 *
 */
final class FatTreadHorizontalScrollListener implements TimerCallback {
    final FatTread tread;

    FatTreadHorizontalScrollListener(FatTread reference) {
        tread = reference;
    }

    @Override
    public final void onReady() {
        tread.scrollMode = 1;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onRegionChanged(int x, int y, int oldx, int oldy) {
        // Nothing happens without data or when x did not change.
        if (tread.dataList != null && tread.dataList.size() != 0 && x != oldx) {
            if (1 == tread.scrollMode) {
                new StringBuilder("hor onScroll x:").append(x).append(" Y:").append(y).append(" oldx:").append(oldx)
                        .append(" oldy:").append(oldy);


                tread.contentHeight = tread.rowHeight * tread.dataList.size();

                // The chart delta is scaled by list height over chart width: rowHeight 100 and 10
                // items give 1000 px, so moving a 500 px chart from x 200 to 150 scrolls the list
                // 1000 * 50 / 500 = 100 px; moving right gives a negative offset.
                int offset = (int) (tread.contentHeight * (oldx - x) / tread.chartWidth);

                tread.listView.smoothScrollBy(offset, 10);

            }
        }
    }
}
