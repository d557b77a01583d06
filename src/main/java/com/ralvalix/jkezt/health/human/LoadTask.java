/*
 * Runnable that starts one remote page request for the trend screen and pairs it with a
 * PageLoadCallback so the reply knows its page, createTime bound and target activity.
 */
package com.ralvalix.jkezt.health.human;

final class LoadTask implements Runnable {

    // 加载的主视图
    final HumanTread tread;
    // 加载的页码
    final int page;
    // 最大创建时间
    final String createTime;
    // 状态刷新器：有效(刷新),无效(加载)
    final boolean refresh;

    LoadTask(HumanTread activity, int page, String createTime, boolean refresh) {
        this.tread = activity;
        this.page = page;
        this.createTime = createTime;
        this.refresh = refresh;
    }

    /**
     * run only issues the asynchronous request; records arrive later through PageLoadCallback.
     */
    @Override
    public final void run() {
        // 数据加载回调
        PageLoadCallback callback = new PageLoadCallback(this);
        // 从远程获取信息
        HumanApi.loadPageList(tread, page, createTime, callback);
    }
}
