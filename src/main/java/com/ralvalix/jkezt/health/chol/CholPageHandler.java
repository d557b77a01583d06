/*
 * Moves CholMain's pager, with smooth scrolling, to the page index carried in each message's what
 * field. For example, sendEmptyMessage(4) selects page 4.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Handler;
import android.os.Message;

/**
 * CholMain的页面Handler
 */
final class CholPageHandler extends Handler {
	final CholMain main;

	CholPageHandler(final CholMain main) {
		this.main = main;
	}

	@Override
	public final void handleMessage(Message msg) {
		main.viewPager.setCurrentItem(msg.what, true);

		super.handleMessage(msg);

	}
}
