/*
 * One-shot layout listener that measures the landscape scroll view once it has a size. It stores
 * the scroll range and height, redraws the trend views and queues the initial scroll.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class FatTreadLandscapeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FatTreadLandscape landscape;

	FatTreadLandscapeLayoutListener(FatTreadLandscape landscape) {
		this.landscape = landscape;
	}

	@Override
	@SuppressLint({"NewApi"})
	public final void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists only from API 16 on.
		if (AndroidVersion.sdkInt < 16) {
			// Unregistering first makes this body run only for the first layout pass.
			this.landscape.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			this.landscape.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		// Width minus 38 is the range later divided into grid steps by
		// FatTreadLandscapeScrollRunnable.
		this.landscape.scrollRange = this.landscape.scrollView.getWidth() - 38;
		this.landscape.contentHeight = this.landscape.scrollView.getHeight();
		this.landscape.refreshThreadViews();
		this.landscape.scheduleInitialScroll();
	}
}
