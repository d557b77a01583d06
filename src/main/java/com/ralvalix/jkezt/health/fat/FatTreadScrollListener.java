/*
 * While scrollMode is 2, which the first drag of the list sets, list scrolling drives the
 * horizontal chart.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

/**
 * 趋势识图滚动监听
 *
 */
final class FatTreadScrollListener implements AbsListView.OnScrollListener {
    final FatTread tread;
    final float itemWeight;


    FatTreadScrollListener(FatTread reference, float item) {
        tread = reference;
        itemWeight = item;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (2 == tread.scrollMode) {

            tread.contentHeight = itemWeight * tread.dataList.size();
            // List position maps linearly and reversed onto chartWidth - valueOffset: with
            // chartWidth 1500, valueOffset 500, content 1000 and valueStep 800, scroll 0 puts the
            // chart at 1000 and scroll 200 puts it at 0.
            int offset = (int) ((tread.chartWidth - DrawConfig.valueOffset) * (1 - tread.getListScrollY()
                    / (tread.contentHeight - DrawConfig.valueStep)));
            tread.scrollView.scrollTo(offset, 0);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollstate) {
        new StringBuilder("listView scroll changed...scrollstate:").append(scrollstate);
        // State 1 is a touch scroll and hands control to the list; idle 0 and fling 2 keep the
        // current mode.
        switch (scrollstate) {
            case 0:
                return;
            case 1:
                tread.scrollMode = 2;
                break;
            default:
                break;
        }

    }
}
