/*
 * Tracks pager selections on the main screen. Each selected page is compared with the previous one
 * held in startItem, which sets scrollDirection, and startItem is then updated.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听
 *
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

	final BpMain main;

	PageChangeListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		new StringBuilder("onPageScrollStateChanged:").append(state);
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		new StringBuilder("onPageScrolled:").append(arg0);
	}

	@Override
	public final void onPageSelected(int arg0) {
		new StringBuilder("onPageSelected:").append(arg0);
		// A higher index gives 0 and any other gives 1. For example, going from 5 to 6 gives 0 and
		// going from 5 to 4 gives 1.
		if (arg0 > main.startItem)
			main.scrollDirection = 0;
		else
			main.scrollDirection = 1;

		main.startItem = arg0;
	}

}
