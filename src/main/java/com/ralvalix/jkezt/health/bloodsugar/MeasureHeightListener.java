/*
 * One-shot layout listener that stores timeView's measured height in BsMain.counterQ, one of the
 * amounts CardHeightListener subtracts.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class MeasureHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BsMain main;

	MeasureHeightListener(BsMain main) {
		this.main = main;
	}

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public final void onGlobalLayout() {
		// Removing itself before reading keeps counterQ at the first measured height; the SDK
		// check chooses the pre- or post-API-16 removal method.
		if (AndroidVersion.sdkInt < 16)
			main.timeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			main.timeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		main.counterQ = main.timeView.getHeight();
	}
}
