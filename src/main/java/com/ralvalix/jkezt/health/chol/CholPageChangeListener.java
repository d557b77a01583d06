/*
 * Records the paging direction in CholMain.mode each time a page is selected. Other listeners and
 * the load callback read that shared mode field.
 */
package com.ralvalix.jkezt.health.chol;

import android.support.v4.view.ViewPager;

/**
 * CholMain的翻页监听器
 */
final class CholPageChangeListener implements ViewPager.OnPageChangeListener {
	final CholMain main;

	CholPageChangeListener(final CholMain main) {
		this.main = main;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// 拖动状态发生变化后
		new StringBuilder().append("onPageScrollStateChanged:").append(state);
	}

	@Override
	public final void onPageScrolled(int postion, float positionOffset,
			int positionOffsetPixels) {
		// 页面滑动中
		new StringBuilder().append("onPageScrolled:").append(postion);
	}

	@Override
	public final void onPageSelected(int position) {
		// 选择新的页面
		new StringBuilder().append("onPageSelected:").append(position);
		// Moving from page 3 to page 4 sets mode 0. Moving to page 2, or reselecting page 3, sets
		// mode 1.
		if (position > main.initialPage) {
			main.mode = 0;
		} else {
			main.mode = 1;
		}
		main.initialPage = position;
	}
}
