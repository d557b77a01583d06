package com.ralvalix.jkezt.health.human;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

final class TreadListScrollListener implements AbsListView.OnScrollListener {

	final HumanTread tread;
	final float ratio;

	TreadListScrollListener(HumanTread tread, float startRatio) {
		this.tread = tread;
		this.ratio = startRatio;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (2 == tread.listOffset) {
			tread.scrollSpacing = ratio * tread.records.size();
			int scrollOffset = (int) ((tread.contentWidth - DrawConfig.valueOffset) * (1.0f - (HumanTread.getScrollOffset(tread) / (tread.scrollSpacing - DrawConfig.valueStep))));
			tread.scrollView.scrollTo(scrollOffset, 0);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		new StringBuilder("listView scroll changed...scrollstate:").append(scrollState);
		switch (scrollState) {
			case SCROLL_STATE_TOUCH_SCROLL:
				tread.listOffset = 2;
				break;
			default:
				break;
		}
	}
}
