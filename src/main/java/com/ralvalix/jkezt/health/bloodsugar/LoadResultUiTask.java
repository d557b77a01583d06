/*
 * Runs the UI half of a page load on the main thread: it updates the adapter, shows the list,
 * schedules the follow-up load after page 0, clears the time-choice flag and refreshes the view.
 */
package com.ralvalix.jkezt.health.bloodsugar;

/**
 * UI runnable that pushes sorted data to the adapter.
 */
final class LoadResultUiTask implements Runnable {
    final LoadResultCallback callback;

    LoadResultUiTask(LoadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.task.tread.adapter.setData(callback.task.tread.displayData);
        callback.task.tread.showList(callback.task.tread.displayData);

        if (callback.task.page == 0) {
            callback.task.tread.scheduleLoad(10);
        }

        BsRepository.saveTimeChoiceFlag(callback.task.tread, false);
        BsTread.refreshView(callback.task.tread);
    }
}
