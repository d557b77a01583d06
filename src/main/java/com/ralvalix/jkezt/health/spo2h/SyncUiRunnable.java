/*
 * Applies a finished sync to the Spo2hThread page on the UI thread, matching the direct branch of
 * SyncCallback step for step.
 */
package com.ralvalix.jkezt.health.spo2h;

/**
 * UI线程中刷新列表
 */
final class SyncUiRunnable implements Runnable {

    /**
     * 所属的同步回调实例。
     */
    final SyncCallback parent;

    /**
     * 创建同步UI刷新runnable。
     *
     * @param parent 所属的同步回调实例
     */
    SyncUiRunnable(SyncCallback parent) {
        super();
        this.parent = parent;
    }

    /**
     * 在UI线程中刷新列表，首页加载时滚动图表。
     */
    @Override
    public final void run() {
        parent.owner.thread.adapter.setDataAndType(parent.owner.thread.dataList, parent.owner.thread.displayType);
        parent.owner.thread.updateLayout(parent.owner.thread.dataList);
        // The delayed refresh follows only the first page, and stopLoad runs last in either case.
        if (parent.owner.page == 0) {
            parent.owner.thread.scheduleRefresh(10);
        }
        parent.owner.thread.stopLoad();
    }
}
