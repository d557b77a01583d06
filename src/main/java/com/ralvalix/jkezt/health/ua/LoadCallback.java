/*
 * Applies the outcome of one LoadTask fetch to the task's UaMain. On data, the page is merged into
 * the records and re-sorted, and pageDirection then decides whether a page index goes to the pager
 * handler or the result views are refreshed. On a state code, a toast is shown instead. Both paths
 * end by re-enabling pager scrolling and dismissing the loading dialog.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Handler;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/**
 * 处理LoadTask加载结果的回调，失败时弹出提示
 */
final class LoadCallback implements UaResultListener {
    final LoadTask task;

    LoadCallback(LoadTask task) {
        this.task = task;
    }

    @Override
    public final void notifyData(List data, UaData last) {
        // Index 0 means a fresh first page, so the list is emptied and the position reset before
        // the new rows are added.
        if (task.index == 0) {
            task.activity.records.removeAll(task.activity.records);
            UaMain.resetPosition(task.activity, 0);
        }
        task.activity.records.addAll(data);
        Collections.sort(task.activity.records, task.activity.comparator);
        UaDataApi.setTimeChoiceFlag(task.activity, false);
        int currentItem = task.activity.viewPager.getCurrentItem();
        if (task.activity.pageDirection == 0) {
            UaMain.resetPosition(task.activity, 0);
            task.activity.pageStart = 1;
            task.activity.pageCount = task.activity.pagerAdapter.getInstantiateFlag();
            task.activity.pagerAdapter.setFlags(task.activity.pageStart, task.activity.pageCount);
            Handler handler = task.activity.pageHandler;
            // Posts currentItem - 1 as the message code, for example 2 while the pager shows item
            // 3; direction 1 below posts currentItem + 1 instead.
            handler.sendEmptyMessage(currentItem - 1);
        } else if (1 == task.activity.pageDirection) {
            task.activity.pageStart = task.activity.pagerAdapter.getDestroyFlag();
            task.activity.pageCount = 1;
            task.activity.pagerAdapter.setFlags(task.activity.pageStart, task.activity.pageCount);
            Handler handler = task.activity.pageHandler;
            handler.sendEmptyMessage(currentItem + 1);
        } else {
            if (0 != task.activity.records.size()) {
                // After the sort, the first record becomes current, and previous is the record
                // just after the stored position; previous stays null when there is a single
                // record or the position is the last index.
                task.activity.current = task.activity.records.get(0);
                UaData previous = null;
                if ((task.activity.records.size() > 1)
                        && (task.activity.position != (task.activity.records.size() - 1))) {
                    previous = task.activity.records.get(task.activity.position + 1);
                }
                // Posts the view update to the UI thread through UaSaveTask, or updates the views
                // directly on the calling thread.
                if (AppState.useUiThread) {
                    task.activity.runOnUiThread(new UaSaveTask(this, previous));
                } else {
                    UaViewHelper.updateResultView(task.activity.current, previous,
                            task.activity.resultView,
                            task.activity.unitView,
                            task.activity.targetView,
                            task.activity.timeView,
                            task.activity.pointerView,
                            task.activity.stateView);
                }
            }
        }
        task.activity.viewPager.setScanScroll(true);
        task.activity.loadingDialog.dismissProgress();
    }

    @Override
    public final void notifyState(CONNECTSTATE errorCode) {
        // Any code other than 600 and 601 keeps this default network hint.
        String message = "请先检查网络";
        if (errorCode == CONNECTSTATE.CONNECT_600) {
            message = "没有数据啦";
        } else if (errorCode == CONNECTSTATE.CONNECT_601) {
            message = "不是我们的设备！";
        }
        Toast.makeText(task.activity, message, Toast.LENGTH_SHORT).show();
        task.activity.viewPager.setScanScroll(true);
        task.activity.loadingDialog.dismissProgress();
    }
}
