/*
 * Runs once after the list is laid out, storing its height in the shared DrawConfig.valueStep and
 * deriving the row height that setupList builds the list with.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/** 根据布局高度进行部分初始化。 */
final class BpTreadHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	BpTreadHeightLayoutListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (AndroidVersion.sdkInt < 16) {
			// Removed first because global layout fires repeatedly; the pre-16 method is the older
			// name of the same call.
			activity.listView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		} else {
			activity.listView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}
		DrawConfig.valueStep = activity.listView.getHeight();
		// E.g. a 600 pixel list with gridLineCount 5 gives chartHeight 120; BpListScrollListener
		// later reads valueStep.
		activity.chartHeight = DrawConfig.valueStep
				/ DrawConfig.gridLineCount;
		activity.setupList(activity.chartHeight);
	}

	final BpTread activity;
}
