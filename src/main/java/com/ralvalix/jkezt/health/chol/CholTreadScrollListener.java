/*
 * Drives the chart from the list. A touch scroll sets pageIndex to 2, and while it is 2 every list
 * scroll moves the chart's scroll view to a position derived from the list's current offset.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

final class CholTreadScrollListener implements android.widget.AbsListView.OnScrollListener
{
	final float scrollRatio;
	final CholTread tread;

	CholTreadScrollListener(CholTread cholTread, float ratio)
	{
		tread = cholTread;
		scrollRatio = ratio;
	}

	@Override
	public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if (2 == tread.pageIndex)
		{
			tread.lastX = scrollRatio * tread.cholData.size();
			// An offset of 0 gives the full width minus valueOffset, and an offset equal to lastX
			// minus valueStep gives 0.
			int i = (int) ((-DrawConfig.valueOffset + tread.contentWidth) * (1.0F - CholTread.currentOffset(tread) / (tread.lastX - DrawConfig.valueStep)));
			tread.scrollView.scrollTo(i, 0);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState)
	{
		new StringBuilder("listView scroll changed...scrollstate:").append(scrollState);
		switch (scrollState)
		{
			// State 1 is SCROLL_STATE_TOUCH_SCROLL; other states leave pageIndex unchanged.
			case 1:
				tread.pageIndex = 2;
			default:
				return;
		}
	}
}
