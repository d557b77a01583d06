/*
 * Runs on the UI thread after a successful page load: pushes the sorted records into the adapter,
 * redraws the chart, schedules a scroll update for page 0 only, and hides the loading indicator.
 */
package com.ralvalix.jkezt.health.human;

// 刷新列表
final class ListRefreshRunnable implements Runnable {

	final PageLoadCallback callback;

	ListRefreshRunnable(PageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// 更新数据
		callback.task.tread.adapter.setData(callback.task.tread.records);
		// 重绘图表
		HumanTread.refreshChart(callback.task.tread);
		// 第一页时滚动到当前项
		if (callback.task.page == 0) {
			// Later pages keep the user's scroll position.
			HumanTread.postDelayedUpdate(callback.task.tread, 10);
		}
		// 隐藏提示框
		HumanTread.stopListLoading(callback.task.tread);
	}

}
