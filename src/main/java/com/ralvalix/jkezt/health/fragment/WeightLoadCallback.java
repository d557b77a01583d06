/*
 * Receives the result of one paged weight-record load started by WeightLoadRunnable and merges it
 * into WeightFragment.records. Errors show a toast chosen by status. A successful load resets the
 * list on position 0 or appends to it, and sorts it with dataComparator. It then moves the pager
 * one item according to scrollDirection, or binds the record at currentIndex. Both callbacks
 * finish by re-enabling pager scrolling and closing loadingHelper's dialog.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanDataCallback;
import com.ralvalix.jkezt.health.human.HumanResultBinder;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;

import java.util.Collections;
import java.util.List;

final class WeightLoadCallback implements HumanDataCallback {

    final WeightLoadRunnable loadTask;

    WeightLoadCallback(WeightLoadRunnable task) {
        loadTask = task;
    }

    /**
     * Any status other than 600 or 601 falls through to the network toast.
     */
    public final void onStatus(ConnectUtils.CONNECTSTATE status) {
        if (status == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            LoadingDialog.showToastText(loadTask.fragment.getActivity(), "没有数据啦");
        } else if (status == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            LoadingDialog.showToastText(loadTask.fragment.getActivity(), "不是我们的设备！");
        } else {
            LoadingDialog.showToastText(loadTask.fragment.getActivity(), "请先检查网络");
        }
        loadTask.fragment.viewPager.setScanScroll(true);
        loadTask.fragment.loadingHelper.dismissProgress();
    }

    public final void onLoaded(List records, HumanData nextRecord) {
        // Position 0 is a fresh load, so the list is cleared and the index reset; other positions
        // are later pages appended to the list.
        if (loadTask.position == 0) {
            loadTask.fragment.records.removeAll(loadTask.fragment.records);
            loadTask.fragment.currentIndex = 0;
        }
        loadTask.fragment.records.addAll(records);
        Collections.sort(loadTask.fragment.records, loadTask.fragment.dataComparator);
        int current = loadTask.fragment.viewPager.getCurrentItem();
        // Direction 0, set when moving back from index 0: the index returns to 0, flags become (1,
        // instantiate flag), and the handler gets current - 1.
        if (loadTask.fragment.scrollDirection == 0) {
            loadTask.fragment.currentIndex = 0;
            loadTask.fragment.adapterStartFlag = 1;
            loadTask.fragment.adapterEndFlag = loadTask.fragment.pagerAdapter.getInstantiateFlag();
            loadTask.fragment.pagerAdapter.setFlags(loadTask.fragment.adapterStartFlag, loadTask.fragment.adapterEndFlag);
            loadTask.fragment.pageHandler.sendEmptyMessage(current - 1);
        } else if (1 == loadTask.fragment.scrollDirection) {
            loadTask.fragment.adapterStartFlag = loadTask.fragment.pagerAdapter.getDestroyFlag();
            loadTask.fragment.adapterEndFlag = 1;
            loadTask.fragment.pagerAdapter.setFlags(loadTask.fragment.adapterStartFlag, loadTask.fragment.adapterEndFlag);
            loadTask.fragment.pageHandler.sendEmptyMessage(current + 1);
        } else {
            // With no direction set, as after onCreateView's -1, the record at currentIndex is
            // bound in place, and only when records exist.
            if (loadTask.fragment.records.size() != 0) {
                final HumanData currentRecord = (HumanData) loadTask.fragment.records.get(loadTask.fragment.currentIndex);
                HumanData compareRecord = null;
                if (loadTask.fragment.records.size() > 1) {
                    compareRecord = (HumanData) loadTask.fragment.records.get(loadTask.fragment.currentIndex + 1);
                }
                // useUiThread posts the binding to the UI thread; otherwise it binds on the
                // calling thread.
                if (AppState.useUiThread) {
                    loadTask.fragment.getActivity().runOnUiThread(new WeightBindRunnable(this, currentRecord, compareRecord));
                } else {
                    loadTask.fragment.getActivity();
                    HumanResultBinder.bind(currentRecord, loadTask.fragment.timeText, loadTask.fragment.stateText,
                            loadTask.fragment.dialImage, loadTask.fragment.resultText, loadTask.fragment.typeText);
                }
            }
        }
        // Runs after every branch, undoing the scroll lock that loadRecords set before the
        // request.
        loadTask.fragment.viewPager.setScanScroll(true);
        loadTask.fragment.loadingHelper.dismissProgress();
    }

}
