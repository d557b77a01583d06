/*
 * Ends the Spo2hThread page's loading state on the UI thread after a failed sync, reaching the
 * page through the owning load task of the callback.
 */
package com.ralvalix.jkezt.health.spo2h;

/**
 * UI线程中关闭加载进度框
 */
final class DismissProgressRunnable implements Runnable {

    /**
     * 所属的同步回调实例。
     */
    final SyncCallback parent;

    /**
     * 创建关闭进度框runnable。
     *
     * @param parent 所属的同步回调实例
     */
    DismissProgressRunnable(SyncCallback parent) {
        super();
        this.parent = parent;
    }

    /**
     * 在UI线程中隐藏加载进度框。
     */
    @Override
    public final void run() {
        parent.owner.thread.stopLoad();
    }
}
