/*
 * Click handler that asks the list to load more; the list's own guard skips the request when
 * loading is disabled or already running.
 */
package com.ralvalix.jkezt.swipemenulistview;

import android.view.View;

final class XListViewFooterClickListener implements View.OnClickListener {

	final XListView listView;

	XListViewFooterClickListener(XListView xListView) {
		listView = xListView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
