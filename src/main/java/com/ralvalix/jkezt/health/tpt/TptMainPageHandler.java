/*
 * Handler that scrolls TptMain's pager, with animation, to the page index carried in each
 * message's what field.
 */
package com.ralvalix.jkezt.health.tpt;

import android.os.Handler;
import android.os.Message;

final class TptMainPageHandler extends Handler {
	/**
	 * 外部类对象引用
	 */
	final TptMain main;


	TptMainPageHandler(TptMain main) {
		this.main = main;
	}


	@Override
	public final void handleMessage(Message message) {
		this.main.viewPager
				.setCurrentItem(message.what, true);
		super.handleMessage(message);
	}
}
