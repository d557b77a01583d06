/*
 * Runnable that passes MainActivity to PhoneInfoUploader.uploadPhoneInfo each time it runs.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.healthset.PhoneInfoUploader;

final class MainActivityRunnable implements Runnable {
	final MainActivity activity;

	MainActivityRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public final void run() {
		PhoneInfoUploader.uploadPhoneInfo(activity);
	}
}
