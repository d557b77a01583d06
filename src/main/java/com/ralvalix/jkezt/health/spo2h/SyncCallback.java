/*
 * Merges a page of loaded records into the Spo2hThread list and refreshes it, or ends loading on
 * failure. Page 0 replaces the list and later pages append to it. The merged list is re-sorted,
 * and its first entry is flagged latest and selected. The adapter, layout and loading state are
 * then updated directly or on the UI thread, depending on AppState.useUiThread.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

/**
 * 数据同步成功回调
 */
final class SyncCallback implements Spo2hCallback {

    /**
     * 所属的数据加载任务 runnable。
     */
    final LoadPageRunnable owner;

    /**
     * 创建同步回调实例。
     *
     * @param owner 所属的数据加载任务 runnable
     */
    SyncCallback(LoadPageRunnable owner) {
        super();
        this.owner = owner;
    }

    /**
     * 加载失败时关闭加载进度。
     */
    @Override
    public final void onConnectFailed(ConnectUtils.CONNECTSTATE connectstate) {
        if (AppState.useUiThread) {
            owner.thread.runOnUiThread(new DismissProgressRunnable(this));
        } else {
            owner.thread.stopLoad();
        }
    }

    /**
     * 同步数据列表，标记最新记录并刷新UI。
     *
     * @param list       新加载的数据记录列表
     * @param spo2hdata 当前选中的数据记录
     */
    @Override
    public final void onDataLoaded(List list, SPO2HData spo2hdata) {
        if (owner.page == 0) {
            // Removing the list from itself empties it, so a first-page load discards earlier
            // records.
            owner.thread.dataList.removeAll(owner.thread.dataList);
        }
        owner.thread.dataList.addAll(list);
        // After sorting, index 0 is whatever the date comparator puts first. The next line needs
        // at least one record after merging.
        Collections.sort(owner.thread.dataList, owner.thread.dateComparator);
        ((SPO2HData) owner.thread.dataList.get(0)).setLatest(1);
        owner.thread.selectItem(0);
        if (AppState.useUiThread) {
            owner.thread.runOnUiThread(new SyncUiRunnable(this));
        } else {
            owner.thread.adapter.setDataAndType(owner.thread.dataList, owner.thread.displayType);
            owner.thread.updateLayout(owner.thread.dataList);
            if (owner.page == 0) {
                // Only a first-page load schedules the delayed refresh.
                owner.thread.scheduleRefresh(10);
            }
            owner.thread.stopLoad();
        }
    }
}
