/*
 * Merges one page of loaded records into the screen's full list, re-sorts it, copies it into the
 * displayed list and refreshes the views. Page 0 first clears the old data and afterwards
 * schedules a further load. UI work runs either inline or posted to the UI thread through
 * LoadResultUiTask, with the same steps either way.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.utils.ConnectUtils;

import com.ralvalix.jkezt.calc.AppState;

import java.util.Collections;
import java.util.List;

/**
 * Page-load callback that sorts the full dataset and refreshes the list view.
 */
final class LoadResultCallback implements BsLoadListener {
    final LoadTask task;

    LoadResultCallback(LoadTask task) {
        this.task = task;
    }

    @Override
    public final void onStateChanged(ConnectUtils.CONNECTSTATE state) {
        if (AppState.useUiThread) {
            task.tread.runOnUiThread(new RefreshUiTask(this));
        } else {
            BsTread.refreshView(task.tread);
        }
    }

    @Override
    public final void onDataLoaded(List records, BsData data) {
        if (task.page == 0) {
            // Removing a list from itself empties it, so page 0 starts from nothing.
            task.tread.allData.removeAll(task.tread.allData);
        }

        task.tread.allData.addAll(records);
        // Sorting uses the screen's data manager as the comparator.
        Collections.sort(task.tread.allData, task.tread.dataManager);
        task.tread.displayData.removeAll(task.tread.displayData);
        task.tread.displayData.addAll(task.tread.allData);

        if (AppState.useUiThread) {
            task.tread.runOnUiThread(new LoadResultUiTask(this));
        } else {
            task.tread.adapter.setData(task.tread.displayData);
            task.tread.showList(task.tread.displayData);

            if (task.page == 0) {
                task.tread.scheduleLoad(10);
            }

            BsRepository.saveTimeChoiceFlag(task.tread, false);
            BsTread.refreshView(task.tread);
        }
    }
}
