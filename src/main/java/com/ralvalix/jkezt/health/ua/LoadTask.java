/*
 * Runnable that, when run, requests one page from UaDataApi.fetchUaPage with its activity, index
 * and query, passing a LoadCallback over this task to apply the result.
 */
package com.ralvalix.jkezt.health.ua;

/**
 * 在Runnable接口中为UaMain加载数据
 */
final class LoadTask implements Runnable {
    final UaMain activity;
    final int index;
    final String query;
    final boolean refresh;

    /**
     * @param activity
     * @param index 为0时先清空已有记录
     * @param query
     * @param refresh
     */
    LoadTask(UaMain activity, int index, String query, boolean refresh) {
        this.activity = activity;
        this.index = index;
        this.query = query;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        UaDataApi.fetchUaPage(activity, index, query, new LoadCallback(this));
    }
}
