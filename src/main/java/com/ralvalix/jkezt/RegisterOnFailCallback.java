/*
 * Result callback that holds two strings and the activity of a LoginClickListener. On failure it
 * passes both strings to RegisterRequest.register. On success it logs in with the first string and
 * the password stored in AppState.userInfo, not the second string.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.callback.ResultCallback;
import com.ralvalix.jkezt.healthset.RegisterRequest;

final class RegisterOnFailCallback implements ResultCallback {
	final LoginClickListener outer;
	final String first;
	final String second;

	RegisterOnFailCallback(LoginClickListener listener, String first, String second) {
		outer = listener;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void onFailed() {
		RegisterRequest.register(this.outer.activity, this.first, this.second,
				null);
	}

	@Override
	public final void onSuccess() {
		Login.doLogin(this.outer.activity, this.first, AppState.userInfo.getPassword());
	}
}
