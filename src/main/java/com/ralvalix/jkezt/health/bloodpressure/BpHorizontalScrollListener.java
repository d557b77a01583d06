/*
 * Keeps the record list in step with the horizontally scrolling chart, moving the list by a
 * proportional amount while the chart is the active driver.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.TimerCallback;

/** 曲线图水平偏移监听器。 */
final class BpHorizontalScrollListener implements TimerCallback {
	BpHorizontalScrollListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onReady() {
		// Marks the chart as driver (1); BpListScrollListener sets 2 on a list touch scroll, so
		// only one view moves the other.
		activity.lastPosition = 1;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRegionChanged(final int x, final int y, final int oldX,
			final int oldY) {
		if (null != activity.filteredRecords
				&& activity.filteredRecords.size() != 0
				&& x != oldX) {
			if (1 == activity.lastPosition) {
				new StringBuilder().append("hor onScroll").append(" x:")
					.append(x).append(" Y:").append(y).append(" oldx:")
				.append(oldX).append(" oldy:").append(oldY);
				// With chartHeight 80 and 10 records pageWidth is 800, and a chart move from oldX
				// 130 to x 100 with contentWidth 1200 scrolls the list by 800 * 30 / 1200 = 20.
				activity.pageWidth = activity.chartHeight
						* activity.filteredRecords.size();
				activity.listView.smoothScrollBy((int) (activity.pageWidth
						* (oldX - x) / activity.contentWidth), 0);
			}
		}
	}

	final BpTread activity;
}
