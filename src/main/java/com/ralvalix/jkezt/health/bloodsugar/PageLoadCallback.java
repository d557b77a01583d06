/*
 * Receives a page of records from BsRepository for a BsPageLoadTask and merges it into
 * BsMain.records, kept sorted by dataComparator. loadDirection then decides the follow-up.
 * Directions 0 and 1 adjust the pager adapter's flags and post the neighbouring page index to
 * pageHandler; any other value shows the first sorted record as the current measurement. Success
 * and failure both re-enable pager scrolling and dismiss the progress indicator.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class PageLoadCallback implements BsLoadListener {
	final BsPageLoadTask task;

	PageLoadCallback(BsPageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onDataLoaded(List list, BsData data) {
		// Page 0 is a fresh load, so existing records are dropped before the new page is added.
		if (task.page == 0) {
			this.task.main.records.removeAll(task.main.records);
			BsMain.resetList(task.main, 0);
		}
		task.main.records.addAll(list);
		Collections.sort(task.main.records, task.main.dataComparator);
		BsRepository.saveTimeChoiceFlag(task.main, false);
		int currentItem = task.main.viewPager.getCurrentItem();
		// For example, with currentItem 3, direction 0 posts 2 and direction 1 posts 4.
		if (task.main.loadDirection == 0) {
			BsMain.resetList(task.main, 0);
			task.main.pageStart = 1;
			task.main.pageCount = task.main.adapter.getInstantiateFlag();
			task.main.adapter.setFlags(task.main.pageStart, task.main.pageCount);
			task.main.pageHandler.sendEmptyMessage(currentItem - 1);
		} else if (1 == task.main.loadDirection) {
			task.main.pageStart = task.main.adapter.getDestroyFlag();
			task.main.pageCount = 1;
			task.main.adapter.setFlags(task.main.pageStart, task.main.pageCount);
			task.main.pageHandler.sendEmptyMessage(currentItem + 1);
		} else if (task.main.records.size() != 0) {
			task.main.currentData = (BsData) this.task.main.records.get(0);
			task.main.currentValue = task.main.currentData.getTimeType();
			if (AppState.useUiThread)
				task.main.runOnUiThread(new PageLoadUiRunnable(this));
			else
				BsViewHelper.showMeasureDetail(task.main.currentData, task.main.afterMealButton,
						task.main.beforeMealButton, task.main.nightButton, task.main.beforeDawnButton,
						task.main.resultView, task.main.unitView, task.main.equipmentButton,
						task.main.targetView, task.main.timeView);
		}
		task.main.viewPager.setScanScroll(true);
		task.main.loader.dismissProgress();
	}

	@Override
	public final void onStateChanged(CONNECTSTATE connectState) {
		// CONNECT_600 and CONNECT_601 get their own messages; every other state is treated as a
		// network problem.
		if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_600) {
			Toast.makeText(task.main, "没有数据啦", Toast.LENGTH_SHORT).show();
		}else if (connectState ==CONNECTSTATE.CONNECT_601){
			Toast.makeText(task.main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(task.main, "请先检查网络", Toast.LENGTH_SHORT).show();
		}
		task.main.viewPager.setScanScroll(true);
		task.main.loader.dismissProgress();
	}
}
