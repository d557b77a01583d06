/*
 * Implementers start the work here, then call stopRefresh or stopLoadMore on the list.
 */
package com.ralvalix.jkezt.swipemenulistview;

/**
 * 列表下拉刷新与上拉加载更多的监听
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
