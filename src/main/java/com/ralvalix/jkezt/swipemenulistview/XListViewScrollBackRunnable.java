/*
 * Runs one step of the list's header or footer collapse; the list reposts it itself.
 */
package com.ralvalix.jkezt.swipemenulistview;

final class XListViewScrollBackRunnable implements Runnable {

	final XListView listView;

	XListViewScrollBackRunnable(XListView xListView) {
		listView = xListView;
	}

	@Override
	public void run() {
		listView.scrollBackStep();
	}
}
