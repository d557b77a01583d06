/*
 * Mirrors horizontal chart scrolling into the list. onReady sets the shared listOffset to 1, and
 * while it stays 1 each horizontal move scrolls the list proportionally.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.TimerCallback;

final class TreadTouchListener implements TimerCallback {

	final HumanTread tread;

	TreadTouchListener(HumanTread tread) {
		this.tread = tread;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRegionChanged(int x, int y, int oldx, int oldy) {
		if (tread.records == null || tread.records.size() == 0 || x == oldx) {
			return;
		}

		if (1 == tread.listOffset) {
			new StringBuilder("hor onScroll x:").append(x).append(" Y:").append(y)
					.append(" oldx:").append(oldx).append(" oldy:").append(oldy);

			tread.scrollSpacing = tread.startOffset * tread.records.size();
			// With 10 records, startOffset 50, contentWidth 1000 and a 100-pixel move, the list
			// scrolls 500 * 100 / 1000 = 50.
			int scrollValue = (int) (tread.scrollSpacing * (oldx - x) / tread.contentWidth);
			tread.listView.smoothScrollBy(scrollValue, 10);
		}
	}

	@Override
	public void onReady() {
		tread.listOffset = 1;
	}
}
