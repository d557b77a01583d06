/*
 * Handles a month query. New records are appended to the full list without clearing it, then
 * sorted and copied to the display list, and the time-choice flag is set to true.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

/**
 * Handles the result of loading all blood-sugar data for a single month.
 */
final class MonthLoadCallback implements BsLoadListener {
    final BsTread tread;

    MonthLoadCallback(BsTread context) {
        this.tread = context;
    }

    @Override
    public final void onStateChanged(ConnectUtils.CONNECTSTATE state) {
        // Only CONNECT_600, the state reported for a non-"200" code, shows the no-data toast;
        // every state dismisses the progress dialog.
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(tread, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
        }

        tread.loadingDialog.dismissProgress();
    }

    @Override
    public final void onDataLoaded(List records, BsData data) {
        if (records.size() != 0) {
            tread.allData.addAll(records);
            Collections.sort(tread.allData, tread.dataManager);
            tread.displayData.removeAll(tread.displayData);
            tread.displayData.addAll(tread.allData);
            tread.adapter.setData(tread.displayData);
            tread.showList(tread.displayData);
            BsRepository.saveTimeChoiceFlag(tread, true);
        }

        // The scroll and the dismissal happen even when no new records came back.
        BsTread.scrollToData(tread, data);
        tread.loadingDialog.dismissProgress();
    }
}
