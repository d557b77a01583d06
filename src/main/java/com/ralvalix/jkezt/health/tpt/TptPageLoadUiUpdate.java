/*
 * UI-thread half of TptPageLoadCallback.onDataReady: binds displayList to the adapter, resizes the
 * chart canvas, redraws the chart for page 0, sets the time-choice flag and hides the loading bar.
 */
package com.ralvalix.jkezt.health.tpt;

final class TptPageLoadUiUpdate implements Runnable {

    final TptPageLoadCallback callback;

    TptPageLoadUiUpdate(TptPageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reads displayList when it runs, so it must run after onDataReady has rebuilt that list.
        callback.task.tread.adapter.setItems(callback.task.tread.displayList);
        callback.task.tread.updateCanvasSize(callback.task.tread.displayList);
        if (callback.task.page == 0) {
            callback.task.tread.displayTreadView(10);
        }
        TptRequests.setTimeChoiceFlag(callback.task.tread, false);
        callback.task.tread.closeBarLoading();
    }
}
