/*
 * Runs once after BsTread's scroll view is laid out. It unregisters itself, then sizes the shared
 * DrawConfig from the view's width and height and derives itemWidth. Only then does it show the
 * data and schedule the load with 100.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

final class BsTreadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BsTread tread;

	BsTreadLayoutListener(BsTread tread) {
		this.tread = tread;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// Before API 16 only the older removal method exists.
		if (AndroidVersion.sdkInt < 16)
			tread.scrollView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		else {
			tread.scrollView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}

		// itemWidth splits valueOffset into gridLineCount - 1 gaps: a width of 538 with 6 grid
		// lines gives 500 / 5 = 100.
		DrawConfig.valueOffset = tread.scrollView.getWidth() - 38;

		DrawConfig.valueRange = tread.scrollView.getHeight();
		tread.itemWidth = DrawConfig.valueOffset
				/ (DrawConfig.gridLineCount - 1);

		tread.showList(tread.displayData);
		tread.scheduleLoad(100);
	}
}
