/*
 * Turns horizontal chart scrolling into vertical list scrolling, but only while scrollOffset is 1,
 * which marks the chart as the scroll source. TptTreadScrollListener sets it to 2 when the list is
 * dragged, so each listener acts only in its own mode.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.TimerCallback;

/**<br>&nbsp;&nbsp;&nbsp;&nbsp;TptTreadHorizontalScrollListener.java<br>
 * <p>功能描述：体温走势表，监听水平滚动，如果存在滚动（非listview滚动），则
 * listview会滚动相应的竖直滚动距离</p>
 * 
 */
final class TptTreadHorizontalScrollListener implements TimerCallback {

	final TptTread tread;
	
	TptTreadHorizontalScrollListener(TptTread tread) {
		this.tread = tread;
	}
	
	@Override
	public void onReady() {
		// Marks the chart as the scroll source.
		tread.scrollOffset = 1;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRegionChanged(int x, int y, int oldx, int oldy) {
		if (null == tread.displayList || tread.displayList.size() == 0) {
			return;
		}
		// Vertical-only changes are ignored, since only horizontal movement is mapped.
		if (x == oldx) return;
		
		if (1 == tread.scrollOffset) {
			new StringBuilder("hor onScroll x:").append(x).append(" Y:").append(y).append(" oldx:").append(oldx).append(" oldy:").append(oldy);
			tread.touchStartX = tread.scaleFactor * tread.displayList.size();
			// Scales the horizontal change by the ratio of list height to chart width. E.g.
			// scaleFactor 60 and 20 items give 1200; with totalWidth 2400, moving right by 100
			// gives -50, and the list scrolls by that over 10 ms.
			int scrollPosition = (int) (tread.touchStartX * (oldx - x) / tread.totalWidth);
			tread.listView.smoothScrollBy(scrollPosition, 10);
		}
	}

}
