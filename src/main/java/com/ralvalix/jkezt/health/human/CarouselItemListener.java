/*
 * Binds carousel pages on the main screen as the pager creates them. The unbounded pager position
 * is folded onto the fixed resultViews array, the following slot is prepared through turnPage, and
 * slot 0 gets the current record bound unless a swipe direction is set.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

/**
 * 轮播页面初始监听器
 * 
 */
final class CarouselItemListener implements com.ralvalix.jkezt.health.adapter.PageInstantiatedListener {

	// 主页视图
	final HumanMain activity;

	/// -------------------------------------------------------------------

	// 构造函数
	CarouselItemListener(HumanMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageInstantiated(int position, View view) {
		// 状态加载
		int index = position % activity.resultViews.length;
		new StringBuilder("index + :").append(index);
		// The last slot wraps: with 3 views, index 2 pairs with resultViews[0].
		if (activity.resultViews.length - 1 == index) {
			HumanMain.turnPage(activity, index, activity.resultViews[0]);
		} else {
			HumanMain.turnPage(activity, index, activity.resultViews[index + 1]);
		}
		if (index == 0) {
			// An empty data list still binds the view, so the empty layout is set up.
			if (activity.dataList.size() == 0) {
				HumanMain.bindResultView(activity, view);
			} else {
				// loadDirection is 0 or 1 after a swipe or touch, so binding here only happens
				// when neither handler has set it.
				if (activity.loadDirection == 0 || activity.loadDirection == 1) {
				} else {
					HumanMain.bindResultView(activity, view);
					// 数据绑定
					HumanData data = activity.dataList.get(activity.currentIndex);
					// currentIndex + 1 must be a valid index whenever the list has more than one
					// record.
					HumanData previous = activity.dataList.size() > 1 ? activity.dataList.get(activity.currentIndex + 1) : null;
					HumanResultBinder.bind(data, activity.timeText, activity.stateText, activity.dialImage, activity.resultText, activity.unitText);
				}
			}
		}
	}
	
}
