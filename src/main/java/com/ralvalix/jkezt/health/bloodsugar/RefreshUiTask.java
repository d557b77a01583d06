package com.ralvalix.jkezt.health.bloodsugar;

/**
 * Minimal UI runnable that calls refreshView on the main thread.
 */
final class RefreshUiTask implements Runnable {
    final LoadResultCallback callback;

    RefreshUiTask(LoadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Posted by LoadResultCallback.onStateChanged so the refresh runs on the main thread when
        // AppState.useUiThread is set.
        BsTread.refreshView(callback.task.tread);
    }
}
