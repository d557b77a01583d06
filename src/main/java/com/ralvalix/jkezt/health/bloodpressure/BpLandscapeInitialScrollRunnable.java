/*
 * Scrolls the landscape chart to the last record's column when more than five records exist; with
 * pageWidth 1000, gridLineCount 5 and 8 records the offset is 1000 / 5 * 7 = 1400.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

/** 将曲线图滚动到末尾附近。 */
final class BpLandscapeInitialScrollRunnable implements Runnable {
	BpLandscapeInitialScrollRunnable(BpTreadLandscape activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.filteredRecords.size() > 5) {
			activity.scrollView.scrollTo(
					(int) (activity.pageWidth
							/ DrawConfig.gridLineCount * (activity.filteredRecords
							.size() - 1)), 0);
		}
	}

	final BpTreadLandscape activity;
}
