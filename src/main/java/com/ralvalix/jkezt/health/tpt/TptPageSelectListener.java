/*
 * Keeps the history list in step with the chart: when the chart reports a selected position, that
 * item's details are shown and the list scrolls to it.
 */
package com.ralvalix.jkezt.health.tpt;

import com.ralvalix.jkezt.callback.ProgressCallback;

/**
 * 体温走势图选中位置监听
 */
final class TptPageSelectListener implements ProgressCallback {

    final TptTread tread;

    TptPageSelectListener(TptTread tread) {
        this.tread = tread;
    }

    @Override
    public void onProgress(int position) {
        // With an empty list there is nothing to show, so the call is ignored.
        if (tread.displayList.size() == 0) {
            return;
        }
        tread.showDetailItem(position);
        // The row stops 2 * scaleFactor pixels below the top of the list.
        tread.listView.smoothScrollToPositionFromTop(position, (int) (2 * tread.scaleFactor));
    }
}
