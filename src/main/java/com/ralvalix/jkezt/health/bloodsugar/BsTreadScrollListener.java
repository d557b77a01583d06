/*
 * Moves BsTread's horizontal chart when the list is dragged, mirroring
 * BsTreadHorizontalScrollListener; pageIndex 2, set by a touch scroll, selects this direction.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

/**
 * 	列表滚动时同步横向滚动视图
 *
 */
final class BsTreadScrollListener implements AbsListView.OnScrollListener {
    /**
     * Height taken per list item when computing the list's total scroll length.
     */
    final float offset;
    final BsTread tread;

    BsTreadScrollListener(BsTread tread, float offset) {
        this.tread = tread;
        this.offset = offset;
    }

    @Override
    public final void onScroll(AbsListView listView, int i, int j, int k) {
        if (2 == tread.pageIndex) {
            float scale = 0;
            tread.offsetX = offset * tread.displayData.size();
            // scale is 1 at the top of the list and falls as it scrolls: offsetX 1000, valueStep
            // 100 and a scroll of 450 give 1 - 450 / 900 = 0.5, so the chart moves to half of
            // listWidth - valueOffset.
            scale = 1.0f - BsTread.getListScrollY(tread) / (tread.offsetX - DrawConfig.valueStep);
            int currEtX = (int) ((tread.listWidth - DrawConfig.valueOffset) * scale);
            tread.scrollView.scrollTo(currEtX, 0);
        }

    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
        new StringBuilder("listView scroll changed...scrollstate:").append(scrollState);
        switch (scrollState) {
            // Only a finger drag claims the sync; flings and idle states leave pageIndex as it
            // was.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                tread.pageIndex = 2;
                break;

        }

    }

}
