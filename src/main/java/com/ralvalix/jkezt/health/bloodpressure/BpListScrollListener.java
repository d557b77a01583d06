/*
 * Drives the chart from the list: a touch scroll marks the list as driver, and while it is, each
 * list scroll moves the chart's scroll view to a proportional horizontal offset.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

/** ListView偏移监听器。 */
final class BpListScrollListener implements AbsListView.OnScrollListener {
	BpListScrollListener(BpTread activity, float itemWidth) {
		this.activity = activity;
		this.itemWidth = itemWidth;
	}

	@Override
	public void onScrollStateChanged(final AbsListView view,
			final int scrollState) {
		new StringBuilder().append("listView scroll changed...scrollstate:")
				.append(scrollState);
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// 2 hands control to the list; BpHorizontalScrollListener.onReady sets 1 to give it
			// back to the chart.
			activity.lastPosition = 2;
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		if (2 == activity.lastPosition) {
			activity.pageWidth = itemWidth * activity.filteredRecords.size();
			// The mapping is inverted, so scrollY 0 gives ratio 1, the chart's far end; with
			// itemWidth 100, 10 records, valueStep 400 and scrollY 300, the ratio is 1 - 300 / 600
			// = 0.5, and contentWidth 1200 with valueOffset 500 scrolls the chart to 350.
			float ratio = 1.0f - (float) activity.getListScrollY()
					/ (activity.pageWidth - DrawConfig.valueStep);
			int contentTotal = (int) ((activity.contentWidth - DrawConfig.valueOffset) * ratio);
			activity.scrollView.scrollTo(contentTotal, 0);
		}
	}

	final BpTread activity;
	final float itemWidth;
}
