/*
 * Keeps the list in step with horizontal chart scrolling while pageIndex is 1, the mode that
 * onReady sets. Only a real horizontal move with data present scrolls the list.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.TimerCallback;

final class CholTreadHorizontalScrollListener implements TimerCallback
{
	final CholTread tread;

	CholTreadHorizontalScrollListener(CholTread cholTread)
	{
		tread = cholTread;
	}

	@Override
	public final void onReady()
	{
		tread.pageIndex = 1;
	}

	@Override
	@SuppressLint({"NewApi"})
	public final void onRegionChanged(int x, int y, int oldX, int oldY)
	{
		if ((tread.cholData != null) && (tread.cholData.size() != 0) && (x != oldX) && (1 == tread.pageIndex))
		{
			new StringBuilder("hor onScroll x:").append(x).append(" Y:").append(y).append(" oldx:").append(oldX).append(" oldy:").append(oldY);
			// The list distance scales the chart move by lastX over contentWidth: with lastX 500,
			// contentWidth 1000 and the chart moving from 300 to 200, the list scrolls by 50.
			tread.lastX = (tread.lastY * tread.cholData.size());
			int distance = (int)(tread.lastX * (oldX - x) / tread.contentWidth);
			tread.listView.smoothScrollBy(distance, 10);
		}
	}
}
