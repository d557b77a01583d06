/*
 * The reverse of TptTreadHorizontalScrollListener: a finger drag on the list sets scrollOffset to
 * 2, and from then on each list scroll event moves the chart horizontally in proportion to where
 * the list is.
 */
package com.ralvalix.jkezt.health.tpt;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

/**<br>&nbsp;&nbsp;&nbsp;&nbsp;TptTreadScrollListener.java<br>
 * <p>功能描述：监听listview的滚动，如果listview存在滚动（非下拉刷新），则改变
 * 体温走势布局的位置，刻度board会根据listview滚动相应刻度</p>
 */
final class TptTreadScrollListener implements AbsListView.OnScrollListener {

	final TptTread tptTread;
	
	/**
	 * Height per item, multiplied by the item count to get the full list height.
	 */
	final float ratio;
	
	TptTreadScrollListener(TptTread tptTread, float ratio) {
		this.tptTread = tptTread;
		this.ratio = ratio;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (2 == tptTread.scrollOffset) {
			tptTread.touchStartX = ratio * tptTread.displayList.size();
			// Divides the stop-touch position by the scrollable height, that is items times ratio
			// minus the visible valueStep. A result of 0 scrolls the chart to totalWidth -
			// valueOffset and a result of 1 scrolls it to 0, so the chart moves opposite to the
			// list.
			int scrollPosition = (int) ((tptTread.totalWidth - DrawConfig.valueOffset) * (1f - tptTread.getStopTouchXPosition() / (tptTread.touchStartX - DrawConfig.valueStep)));
			tptTread.horizontalScrollView.scrollTo(scrollPosition, 0);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		new StringBuilder("listView scroll changed...scrollstate:").append(scrollState);
		switch (scrollState) {
		// Only a touch scroll makes the list the source; fling and idle states leave scrollOffset
		// unchanged.
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			tptTread.scrollOffset = 2;
			break;
		}
	}
}
