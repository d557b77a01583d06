/*
 * Posted to the UI thread after a failed page load to stop the trend list's loading indicator.
 */
package com.ralvalix.jkezt.health.human;

// 隐藏加载动画
final class HideLoadingRunnable implements Runnable {

	final PageLoadCallback callback;

	HideLoadingRunnable(PageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// 隐藏提示框
		HumanTread.stopListLoading(callback.task.tread);
	}

}
