/*
 * Keeps BsTread's list in step with horizontal scrolling of the chart while pageIndex is 1. A
 * touch drag on the list switches pageIndex to 2, where BsTreadScrollListener syncs the other way.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.TimerCallback;

/**
 * 横向滚动过程中同步滚动列表
 */
final class BsTreadHorizontalScrollListener implements TimerCallback {
	final BsTread tread;

	BsTreadHorizontalScrollListener(BsTread tread) {
		this.tread = tread;
	}

	@Override
	public final void onReady() {
		// onReady hands syncing back to the horizontal view.
		tread.pageIndex = 1;
	}

	@Override
	@SuppressLint("NewApi")
	public final void onRegionChanged(int x, int y, int oldX, int oldY) {
		if (tread.displayData != null && tread.displayData.size() != 0
				&& x != oldX)
			if (1 == tread.pageIndex) {
				new StringBuilder("hor onScroll x:").append(x).append(
						" Y:").append(y).append(" oldx:").append(oldX)
						.append(" oldy:").append(oldY);
				// The list's total height is scaled by the horizontal shift over listWidth: 10
				// items of height 50 give 500, and a move of 100 to the left with listWidth 500
				// scrolls the list by 500 * 100 / 500 = 100.
				tread.offsetX = tread.itemHeight * tread.displayData.size();
				int offSet = (int) (tread.offsetX * (oldX - x) / tread.listWidth);
				tread.listView.smoothScrollBy(offSet, 10);
			}
	}
}
