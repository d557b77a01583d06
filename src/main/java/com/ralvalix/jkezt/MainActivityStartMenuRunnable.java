/*
 * Moves from MainActivity to MainMenu. It starts the menu, finishes MainActivity so that activity
 * leaves the back stack, then plays the slide-from-right transition.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class MainActivityStartMenuRunnable implements Runnable {
	final MainActivity activity;

	MainActivityStartMenuRunnable(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 启动菜单
	 */
	public final void run() {
		ActivityStarter.startActivity(this.activity, MainMenu.class);
		this.activity.finish();
		AnimationHelper.slideInFromRight(this.activity);
	}
}
