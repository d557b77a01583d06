/*
 * Records on BsMain which way the pager moved, in loadDirection, for BsMainItemClickListener to
 * read when pages are built.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.support.v4.view.ViewPager;

final class BsMainPageChangeListener implements ViewPager.OnPageChangeListener {
	final BsMain activity;

	BsMainPageChangeListener(BsMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int stat) {

		new StringBuilder("onPageScrollStateChanged:").append(stat);
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

		new StringBuilder("onPageScrolled:").append(arg0);
	}

	@Override
	public final void onPageSelected(int pos) {
		new StringBuilder("onPageSelected:").append(pos);
		// A higher position than the last selected one gives 0; a lower or equal one gives 1.
		// centerPosition then becomes the new reference.
		if (pos > activity.centerPosition) {
			activity.loadDirection = 0;
		} else {
			activity.loadDirection = 1;
		}

		activity.centerPosition = pos;

	}

}
