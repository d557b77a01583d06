/*
 * Once loading is set and more than five records exist, scrolls the chart near its end: with
 * itemWidth 100 and 8 records it scrolls to x 600.
 */
package com.ralvalix.jkezt.health.chol;

final class CholTreadAutoScrollTask implements Runnable
{
	final CholTread tread;

	CholTreadAutoScrollTask(CholTread cholTread)
	{
		tread = cholTread;
	}

	@Override
	public final void run()
	{
		if ((tread.loading) && (tread.cholData.size() > 5))
		{
			int offset = (int) (tread.itemWidth * (-2 + tread.cholData.size()));
			tread.scrollView.scrollTo(offset, 0);
		}
	}
}
