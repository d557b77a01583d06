/*
 * Moves the main screen's pager, with smooth scrolling, to the position given in each message's
 * what field.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.os.Handler;
import android.os.Message;

final class PagerHandler extends Handler {

	final BpMain main;

	PagerHandler(BpMain outer) {
		this.main = outer;
	}

	@Override
	public final void handleMessage(Message msg) {
		main.viewPager.setCurrentItem(msg.what, true);
		super.handleMessage(msg);
	}
}
