/*
 * Click handler for one row's menu: it reports the bound position to the adapter's listener, if
 * one is registered, and then closes that row's swipe layout.
 */
package com.ralvalix.jkezt.accoutlist;

import android.view.View;

import com.ralvalix.jkezt.swipemenulistview.SwipeLayout;

final class MenuClickListener implements View.OnClickListener {
	private int position;
	private SwipeLayout swipeLayout;	
	final AccountListAdapter adapter;


	public MenuClickListener(AccountListAdapter adapter, int position,SwipeLayout swipeLayout) {	
		this.adapter=adapter;
		this.position = position;
		this.swipeLayout = swipeLayout;
	}

	@Override
	public final void onClick(View v) {

		if (adapter.listener != null) {
			adapter.listener.onItemClick(this.position);
		}

		// Runs whether or not a listener is set.
		this.swipeLayout.close();
	}

}
