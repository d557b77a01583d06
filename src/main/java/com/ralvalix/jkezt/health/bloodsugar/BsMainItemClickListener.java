/*
 * Runs when BsMain's looping pager builds a page. It maps the raw position onto the fixed page
 * views and prepares the following page. For the first page it binds an empty BsData when there
 * are no records, or the record at currentIndex.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.PageInstantiatedListener;

final class BsMainItemClickListener implements PageInstantiatedListener {
	final BsMain activity;

	BsMainItemClickListener(BsMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageInstantiated(int pos, View view) {
		// Positions grow past the array length, so modulo picks the real page: with 3 page views,
		// position 7 gives index 1.
		int index = pos % activity.pageViews.length;
		new StringBuilder("index + :").append(index);
		// The following page wraps around, so the last index pairs with pageViews[0].
		if (activity.pageViews.length - 1 != index)
			BsMain.turnPage(activity, index, activity.pageViews[index + 1]);
		else
			BsMain.turnPage(activity, index, activity.pageViews[0]);
		if (index == 0) {
			if (activity.records.size() == 0) {

				activity.currentData = new BsData();
				BsMain.bindPageViews(activity, view);
			} else if (activity.loadDirection != 0
					&& 1 != activity.loadDirection) {

				BsMain.bindPageViews(activity, view);

				activity.currentData = (BsData) activity.records.get(activity.currentIndex);

				activity.currentValue = activity.currentData.getTimeType();

				BsViewHelper.showMeasureDetail(activity.currentData,
						activity.afterMealButton, activity.beforeMealButton,
						activity.nightButton, activity.beforeDawnButton,
						activity.resultView, activity.unitView,
						activity.equipmentButton, activity.targetView,
						activity.timeView);

			}
		}

	}
}
