/*
 * Selects the chart position picked on FatTread and smooth-scrolls the list so that item sits two
 * row heights below the top; an empty list is ignored.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.ProgressCallback;

/**
 * 趋势识图页选择监听
 *
 */
final class FatTreadPageSelectListener implements ProgressCallback {
    final FatTread tread;

    FatTreadPageSelectListener(FatTread reference) {
        tread = reference;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onProgress(int flag) {
        if (tread.dataList.size() != 0) {
            tread.selectItem(flag);
            tread.listView.smoothScrollToPositionFromTop((flag), (int) (2 * tread.rowHeight));
        }
    }
}
