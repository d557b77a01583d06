/*
 * Runs once after the chart's scroll view is laid out, storing its size in shared DrawConfig
 * fields and deriving the per-record width, then redrawing the chart and calling
 * scheduleRefresh(100).
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/** 根据布局宽度进行部分初始化。 */
final class BpTreadWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	BpTreadWidthLayoutListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (AndroidVersion.sdkInt < 16) {
			// Removed first because global layout fires repeatedly; the pre-16 method is the older
			// name of the same call.
			activity.scrollView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		} else {
			activity.scrollView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}

		// valueOffset, also read by BpListScrollListener, is the width minus 45 pixels.
		DrawConfig.valueOffset = activity.scrollView.getWidth()
				- 45;
		DrawConfig.valueRange = activity.scrollView.getHeight();
		// Splits valueOffset into gridLineCount - 1 steps, so a 1080 pixel view with gridLineCount
		// 6 gives 1035 / 5 = 207.
		activity.itemWidth = DrawConfig.valueOffset
				/ (DrawConfig.gridLineCount - 1);
		activity.updateChart(activity.filteredRecords);
		activity.scheduleRefresh(100);
	}

	final BpTread activity;
}
