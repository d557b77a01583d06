package com.ralvalix.jkezt.health.spo2h;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.TimerCallback;

/**
 * Horizontal scroll listener used by the SPO2H chart view.
 * <p>
 * Implements {@link IHorScrollListener}. It marks the chart as the scroll
 * source and, while the chart is scrolled horizontally, updates the
 * thread's scroll offset.
 * </p>
 */
final class HorizontalScrollListener implements TimerCallback
{
    /**
     * The owning thread used to coordinate scrolling.
     */
    final Spo2hThread thread;

    HorizontalScrollListener(Spo2hThread owner)
    {
        thread = owner;
    }

    @Override
    public void onReady()
    {
        // Marks the chart (source 1) as the scroll driver; ListScrollListener acts only while the
        // source is 2.
        thread.scrollSource = 1;
    }

    @Override
    @SuppressLint("NewApi")
    public void onRegionChanged(int x, int y, int oldx, int oldy)
    {
        // Skipped for empty data, vertical-only changes (x equal to oldx) and scrolls the chart
        // did not start.
        if (thread.dataList != null && thread.dataList.size() != 0 && x != oldx && 1 == thread.scrollSource)
        {
            (new StringBuilder()).append("hor onScroll x:").append(x).append(" Y:").append(y).append(" oldx:").append(oldx).append(" oldy:").append(oldy);
            // The offset depends on item height and record count, not on x: 10 records of 40 px
            // give 400.
            thread.scrollOffset = thread.itemHeight * thread.dataList.size();
        }
    }
}
