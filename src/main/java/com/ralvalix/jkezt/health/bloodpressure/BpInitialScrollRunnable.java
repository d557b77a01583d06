/*
 * Scrolls the chart near its end, only while a refresh is marked and more than five records exist;
 * with itemWidth 200 and 10 records it moves to 200 * 8 = 1600.
 */
package com.ralvalix.jkezt.health.bloodpressure;

/** 将曲线图滚动到末尾附近。 */
final class BpInitialScrollRunnable implements Runnable {
	BpInitialScrollRunnable(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isRefreshing) {
			if (activity.filteredRecords.size() > 5) {
				activity.scrollView.scrollTo(
						(int) (activity.itemWidth *(activity.filteredRecords
								.size() - 2)), 0);
			}
		}
	}

	final BpTread activity;
}
