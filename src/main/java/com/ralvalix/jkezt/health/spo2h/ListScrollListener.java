package com.ralvalix.jkezt.health.spo2h;

import android.widget.AbsListView;

/**
 * ListView scroll listener that, while the list is being scrolled by touch,
 * updates the thread's scroll offset from the list size and syncs the chart.
 */
final class ListScrollListener implements AbsListView.OnScrollListener
{
    /**
     * Owning thread used to apply scroll offsets.
     */
    final Spo2hThread thread;

    /**
     * Factor multiplied by the number of records to compute the scroll offset.
     */
    final float ratio;

    /**
     * Constructs a ListScrollListener.
     *
     * @param owner owning thread to forward scroll commands to
     * @param f     factor used to compute the scroll offset
     */
    ListScrollListener(Spo2hThread owner, float f)
    {
        thread = owner;
        ratio = f;
    }

    /**
     * Called when the list is scrolled. If the list is the scroll source
     * this computes the scroll offset and syncs the chart.
     *
     * @param view           the AbsListView that is being scrolled
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Acts only while the list started the scroll (source 2); the chart's own listener sets 1.
        if (2 == thread.scrollSource)
        {
            // The offset comes from ratio and record count, not the scroll position: ratio 40 with
            // 12 records gives 480.
            thread.scrollOffset = ratio * thread.dataList.size();
            thread.syncChartScroll();
        }
    }

    /**
     * Called when scroll state changes. A touch scroll marks the list as the
     * scroll source.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        new StringBuilder("listView scroll changed...scrollstate:").append(scrollState);
        switch (scrollState)
        {
        // 1 is AbsListView's touch-scroll state; idle and fling leave the current source
        // unchanged.
        case 1:
            thread.scrollSource = 2;
            break;

        default:
            break;
        }
    }
}
