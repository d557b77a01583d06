/*
 * When an action ends, waits 500 ms through a Handler on the calling thread's looper, then closes
 * the Login screen via DelayedFinishRunnable.
 */
package com.ralvalix.jkezt;

import android.os.Handler;

import com.ralvalix.jkezt.callback.ActionCallback;

final class DelayedFinishCallback implements ActionCallback {
	final Login login;

	DelayedFinishCallback(Login login) {
		this.login = login;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onEnd() {
		(new Handler()).postDelayed(new DelayedFinishRunnable(this), 500L);
	}
}
