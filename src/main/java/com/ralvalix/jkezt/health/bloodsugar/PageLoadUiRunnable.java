/*
 * Posted by PageLoadCallback so the detail for BsMain.currentData, set just before posting, is
 * drawn on the UI thread; it reads currentData when run, not when posted.
 */
package com.ralvalix.jkezt.health.bloodsugar;

final class PageLoadUiRunnable implements Runnable {
	final PageLoadCallback callback;

	PageLoadUiRunnable(PageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		BsViewHelper.showMeasureDetail(this.callback.task.main.currentData, this.callback.task.main.afterMealButton,
				this.callback.task.main.beforeMealButton, this.callback.task.main.nightButton,
				this.callback.task.main.beforeDawnButton, this.callback.task.main.resultView, this.callback.task.main.unitView,
				this.callback.task.main.equipmentButton, this.callback.task.main.targetView, this.callback.task.main.timeView);
	}
}
