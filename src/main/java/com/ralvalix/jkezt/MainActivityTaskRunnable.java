/*
 * Runnable that creates a new VersionChecker on each run and has it report the client version for
 * MainActivity.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.healthset.VersionChecker;

final class MainActivityTaskRunnable implements Runnable {
	final MainActivity activity;

	MainActivityTaskRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void run() {
		(new VersionChecker()).reportClientVersion(activity);
	}
}
