/*
 * Receives the outcome of a page load for the tread screen. New records are merged into
 * intentList, sorted with treadAdapterHelper, copied into displayList, and then the adapter and
 * chart are refreshed. AppState.useUiThread decides whether that view work is posted to the UI
 * thread through TptPageLoadUiUpdate or TptPageLoadErrorUiUpdate, or done inline; both paths take
 * the same steps.
 */
package com.ralvalix.jkezt.health.tpt;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class TptPageLoadCallback implements TptCallback {

    final TptPageLoadTask task;

    TptPageLoadCallback(TptPageLoadTask task) {
        this.task = task;
    }

    @Override
    public void onStateChanged(CONNECTSTATE state) {
        if (AppState.useUiThread) {
            task.tread.runOnUiThread(new TptPageLoadErrorUiUpdate(this));
        } else {
            task.tread.closeBarLoading();
        }
    }

    @Override
    public void onDataReady(List intentList, TptData tptData) {
        if (task.page == 0) {
            // Page 0 empties the list first, so a refresh replaces the old records instead of
            // adding to them.
            task.tread.intentList.removeAll(task.tread.intentList);
        }
        task.tread.intentList.addAll(intentList);
        Collections.sort(task.tread.intentList, task.tread.treadAdapterHelper);

        // displayList is rebuilt as a full copy of the sorted intentList on every page, not just
        // the new part.
        task.tread.displayList.removeAll(task.tread.displayList);
        task.tread.displayList.addAll(task.tread.intentList);
        if (AppState.useUiThread) {
            task.tread.runOnUiThread(new TptPageLoadUiUpdate(this));
        } else {
            task.tread.adapter.setItems(task.tread.displayList);
            task.tread.updateCanvasSize(task.tread.displayList);
            // The chart is redrawn only for the first page; later pages only resize the canvas.
            if (task.page == 0) {
                task.tread.displayTreadView(10);
            }
            TptRequests.setTimeChoiceFlag(task.tread, false);
            task.tread.closeBarLoading();
        }
    }
}
