/*
 * Wraps the sliding menu's hide check so it can run as an animation end action.
 */
package com.ralvalix.jkezt.slidingmenu;

final class SlidingMenuHideRunnable implements Runnable {

	final SlidingMenu menu;

	SlidingMenuHideRunnable(SlidingMenu slidingMenu) {
		menu = slidingMenu;
	}

	@Override
	public void run() {
		menu.hideBehindIfClosed();
	}
}
