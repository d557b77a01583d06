/*
 * Chart scroll callback: when records exist, it selects the record at the given item and
 * smooth-scrolls the list so that item sits startOffset * 2 from the top.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.ProgressCallback;

/**
 * 列表滚动回调
 * 
 */
final class TreadScrollListener implements ProgressCallback {

    // 体征主页
    final HumanTread activity;

    // 构造函数
    TreadScrollListener(HumanTread activity) {
        this.activity = activity;
    }

    // 进度回调
    @Override
    @SuppressLint("NewApi")
    public final void onProgress(int item) {
        // An empty list returns before any index is used.
        if (activity.records.size() == 0) {
            return;
        }
        // 列表索引
        HumanTread.selectRecord(activity, item);

        // 滚动到指定位置
        activity.listView.smoothScrollToPositionFromTop(item, (int) (activity.startOffset * 2));
    }

}
