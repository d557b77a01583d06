/*
 * Closes the Login screen for DelayedFinishCallback. It dismisses Login's popup first, then
 * finishes the activity and plays the slide-from-left transition.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class DelayedFinishRunnable implements Runnable {
	final DelayedFinishCallback callback;

	DelayedFinishRunnable(DelayedFinishCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		this.callback.login.dismissPopup();
		this.callback.login.finish();
		AnimationHelper.slideInFromLeft(this.callback.login);
	}
}
