/*
 * Receives the result of one paged fat-record load started by FatLoadRunnable and merges it into
 * the fragment's shared record list. On failure it shows a toast chosen by status. On success it
 * resets or extends the list and re-sorts it with fatHelper. It then either moves the pager one
 * item through the fragment's handler or, with neither mode set, binds the record at currentIndex.
 * Both callbacks end by re-enabling pager scrolling and dismissing the progress dialog.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatSaveCallback;
import com.ralvalix.jkezt.health.fat.FatViewUtils;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;

import java.util.Collections;
import java.util.List;

final class FatLoadCallback implements FatSaveCallback {

    /**
     * Source of the fragment and of the page number that was requested.
     */
    final FatLoadRunnable loadRunnable;

    FatLoadCallback(FatLoadRunnable task) {
        loadRunnable = task;
    }

    public final void onUploadError(ConnectUtils.CONNECTSTATE status) {
        // The 600 check is a separate if, so the 601/error chain below is still tested; a status
        // outside these three shows no toast but still reaches the cleanup.
        if (status == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            LoadingDialog.showToastText(loadRunnable.fragment.getActivity(), "\u6CA1\u6709\u6570\u636E\u5566");
        }
        if (status == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            LoadingDialog.showToastText(loadRunnable.fragment.getActivity(), "\u4E0D\u662F\u6211\u4EEC\u7684\u8BBE\u5907\uFF01");
        } else if (status == ConnectUtils.CONNECTSTATE.CONNECT_ERROR) {
            LoadingDialog.showToastText(loadRunnable.fragment.getActivity(), "\u8BF7\u68C0\u67E5\u7F51\u7EDC\u6216\u67E5\u770B\u662F\u5426\u767B\u5F55");
        }
        // Cleanup runs for every status so the pager can be swiped again and the progress dialog
        // is closed.
        loadRunnable.fragment.viewPager.setScanScroll(true);
        loadRunnable.fragment.loadingToast.dismissProgress();
    }

    public final void onUploadSuccess(List fatRecords, FatData fatData) {
        // Page 0 is a fresh load, so existing records are dropped and the index resets; later
        // pages are appended to what is already there.
        if (loadRunnable.page == 0) {
            loadRunnable.fragment.fatRecords.removeAll(loadRunnable.fragment.fatRecords);
            loadRunnable.fragment.currentIndex = 0;
        }
        loadRunnable.fragment.fatRecords.addAll(fatRecords);
        // Sorting after addAll keeps the merged pages in fatHelper order, so index lookups stay
        // consistent across pages.
        Collections.sort(loadRunnable.fragment.fatRecords, loadRunnable.fragment.fatHelper);
        int current = loadRunnable.fragment.viewPager.getCurrentItem();
        // Mode 0 resets the index, sets adapter flags to (1, instantiate flag) and sends current -
        // 1 to the handler, e.g. item 5000 sends 4999.
        if (loadRunnable.fragment.pagerMode == 0) {
            loadRunnable.fragment.currentIndex = 0;
            loadRunnable.fragment.pageFlag = 1;
            loadRunnable.fragment.pageLimit = loadRunnable.fragment.pagerAdapter.getInstantiateFlag();
            loadRunnable.fragment.pagerAdapter.setFlags(loadRunnable.fragment.pageFlag, loadRunnable.fragment.pageLimit);
            loadRunnable.fragment.handler.sendEmptyMessage(current - 1);
        } else if (1 == loadRunnable.fragment.pagerMode) {
            loadRunnable.fragment.pageFlag = loadRunnable.fragment.pagerAdapter.getDestroyFlag();
            loadRunnable.fragment.pageLimit = 1;
            loadRunnable.fragment.pagerAdapter.setFlags(loadRunnable.fragment.pageFlag, loadRunnable.fragment.pageLimit);
            loadRunnable.fragment.handler.sendEmptyMessage(current + 1);
        } else {
            // Any other mode binds in place, and only when the list has records; an empty list
            // leaves the views as they are.
            if (loadRunnable.fragment.fatRecords.size() != 0) {
                loadRunnable.fragment.currentData = (FatData) loadRunnable.fragment.fatRecords.get(loadRunnable.fragment.currentIndex);
                FatData compareRecord = null;
                // A second record is read only when at least two exist.
                if (loadRunnable.fragment.fatRecords.size() > 1) {
                    compareRecord = (FatData) loadRunnable.fragment.fatRecords.get(loadRunnable.fragment.currentIndex + 1);
                }

                // AppState.useUiThread chooses between posting the binding to the activity's UI
                // thread and binding on the calling thread.
                if (AppState.useUiThread) {
                    loadRunnable.fragment.getActivity().runOnUiThread(new FatBindRunnable(this, loadRunnable.fragment.currentData, compareRecord));
                } else {
                    loadRunnable.fragment.getActivity();
                    FatViewUtils.bindBodyData(loadRunnable.fragment.currentData,
                            loadRunnable.fragment.weightText, loadRunnable.fragment.dialImage,
                            loadRunnable.fragment.timeText, loadRunnable.fragment.fatText, loadRunnable.fragment.typeText,
                            loadRunnable.fragment.stateText, loadRunnable.fragment.scoreText);
                }
            }
        }
        loadRunnable.fragment.viewPager.setScanScroll(true);
        loadRunnable.fragment.loadingToast.dismissProgress();
    }
}
