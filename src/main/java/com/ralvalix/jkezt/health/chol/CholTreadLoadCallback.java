/*
 * Merges a fetched page into CholTread's lists and refreshes the screen, on the UI thread when
 * AppState.useUiThread is set. Type 0 replaces cholList and also schedules a follow-up load, while
 * other types append.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

/**
 * 拉取列表数据
 */
final class CholTreadLoadCallback implements CholStateListener {

    final CholTreadLoadRunnable parent;

    CholTreadLoadCallback(final CholTreadLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onConnectState(ConnectUtils.CONNECTSTATE connectState) {
        // Any connection state just ends loading, and no message is shown.
        if(AppState.useUiThread) {
            parent.tread.runOnUiThread(new CholTreadRefreshRunnable(this));
        }else {
            CholTread.finishLoad(parent.tread);
        }
    }

    @Override
    public final void onDataLoaded(List list, CholData data) {
        if (parent.type == 0) {
            parent.tread.cholList.removeAll(parent.tread.cholList);
        }
        parent.tread.cholList.addAll(list);
        Collections.sort(parent.tread.cholList, parent.tread.dataStore);

        // cholList is the accumulated, sorted source. cholData is rebuilt as a copy of it for the
        // adapter.
        parent.tread.cholData.removeAll(parent.tread.cholData);
        parent.tread.cholData.addAll(parent.tread.cholList);
        // Both branches run the same steps; only the thread they run on differs.
        if(AppState.useUiThread) {
            parent.tread.runOnUiThread(new CholTreadDataRunnable(this));
        }else {
            parent.tread.adapter.setData(parent.tread.cholData,parent.tread.cholType);
            CholTread.renderList(parent.tread, parent.tread.cholData);
            if (parent.type == 0) {
                CholTread.scheduleLoad(parent.tread, 10);
            }
            CholAdapter.clearTimeChoiceFlag(parent.tread, false);
            CholTread.finishLoad(parent.tread);
        }
    }
}
