/*
 * Runnable posted to the UI thread when a page load fails; it hides the tread screen's loading
 * bar, reached through the callback's task.
 */
package com.ralvalix.jkezt.health.tpt;

final class TptPageLoadErrorUiUpdate implements Runnable {

    final TptPageLoadCallback callback;

    TptPageLoadErrorUiUpdate(TptPageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.tread.closeBarLoading();
    }
}
