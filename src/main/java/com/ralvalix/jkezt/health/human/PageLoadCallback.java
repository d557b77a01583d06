/*
 * Receives the reply to one LoadTask page request. On success it clears the records for page 0 or
 * appends for later pages, sorts them, then updates the adapter, chart and loading state; on
 * failure it only stops loading. AppState.useUiThread decides whether that UI work is posted
 * through runOnUiThread or run directly on the calling thread.
 */
package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class PageLoadCallback implements HumanDataCallback {

	// 加载任务
	final LoadTask task;

	// 数据加载器构造
	PageLoadCallback(LoadTask task) {
		this.task = task;
	}

	// 加载失败
	@Override
	public final void onStatus(CONNECTSTATE status) {
		if (AppState.useUiThread) {
			task.tread.runOnUiThread(new HideLoadingRunnable(this));
		} else {
			HumanTread.stopListLoading(task.tread);
		}
	}

	// 加载成功
	@Override
	public final void onLoaded(List result, HumanData data) {
		// 第一页重新加载，清除以前缓存
		if (task.page == 0) {
			// removeAll with the list itself empties it, so page 0 starts over: 40 cached records
			// plus a page 0 reply of 20 leaves those 20.
			task.tread.records.removeAll(task.tread.records);
		}
		// 添加数据集合
		task.tread.records.addAll(result);
		// 数据排序
		Collections.sort(task.tread.records, task.tread.listComparator);
		// 刷新列表
		if (AppState.useUiThread) {
			// Sorting above happens on the calling thread; ListRefreshRunnable then repeats the UI
			// steps of the else branch.
			task.tread.runOnUiThread(new ListRefreshRunnable(this));
		} else {
			// 更新数据
			task.tread.adapter.setData(task.tread.records);
			// 重绘图表
			HumanTread.refreshChart(task.tread);
			// 第一页时滚动到当前项
			if (task.page == 0) {
				// Only the first page schedules the scroll update.
				HumanTread.postDelayedUpdate(task.tread, 10);
			}
			// 隐藏提示框
			HumanTread.stopListLoading(task.tread);
		}
	}
}
