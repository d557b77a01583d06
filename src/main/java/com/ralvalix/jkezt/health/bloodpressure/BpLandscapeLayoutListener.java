/*
 * Runs once after the landscape scroll view is laid out, storing its measured size, then redrawing
 * the chart and scheduling the initial scroll.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.utils.AndroidVersion;

/** 布局加载监听器。 */
final class BpLandscapeLayoutListener implements
		android.view.ViewTreeObserver.OnGlobalLayoutListener {
	BpLandscapeLayoutListener(BpTreadLandscape activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// Removed first because global layout fires repeatedly; removeGlobalOnLayoutListener is
		// the pre-16 name of the same call.
		if(AndroidVersion.sdkInt < 16){
			activity.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}else{
			activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		
		// Sizes are read here because views report zero width and height before layout; pageWidth
		// keeps 38 pixels back from the full width.
		activity.pageWidth = activity.scrollView.getWidth()
				- 38;
		activity.chartHeight = activity.scrollView.getHeight();
		activity.updateChart(activity.filteredRecords);
		activity.scheduleScroll();
	}

	final BpTreadLandscape activity;
}
