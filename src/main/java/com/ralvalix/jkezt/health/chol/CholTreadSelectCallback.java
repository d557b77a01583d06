/*
 * When the chart reports a selected position, marks it on the tread and scrolls the list so that
 * row sits 2 × lastY pixels below the top; nothing happens when there is no data.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class CholTreadSelectCallback implements ProgressCallback
{
	final CholTread tread;

	CholTreadSelectCallback(CholTread cholTread)
	{
		tread = cholTread;
	}

	@Override
	public final void onProgress(int position)
	{
		if (tread.cholData.size() != 0)
		{
			CholTread.selectIndex(tread, position);
			tread.listView.smoothScrollToPositionFromTop(position, (int) (2.0F * tread.lastY));
		}
	}
}
