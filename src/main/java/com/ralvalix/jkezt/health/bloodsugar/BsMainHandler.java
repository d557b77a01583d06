/*
 * Uses msg.what as a page index and moves BsMain's ViewPager to that page with a smooth scroll.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Handler;
import android.os.Message;

/**
 * 	将 ViewPager 切换到消息指定的页面
 *
 */
final class BsMainHandler extends Handler {
	final BsMain activity;

	BsMainHandler(BsMain activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.viewPager.setCurrentItem(msg.what, true);
		super.handleMessage(msg);
	}
}
