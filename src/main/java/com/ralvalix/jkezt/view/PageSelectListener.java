/*
 * Page-change listener whose only abstract method is onPageSelected, so a lambda suffices; both
 * scroll callbacks default to empty bodies.
 */
package com.ralvalix.jkezt.view;

import android.support.v4.view.ViewPager;

/**
 * 只关心选中页的翻页监听
 */
public interface PageSelectListener extends ViewPager.OnPageChangeListener {

	@Override
	void onPageSelected(int position);

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	default void onPageScrollStateChanged(int state) {
	}
}
