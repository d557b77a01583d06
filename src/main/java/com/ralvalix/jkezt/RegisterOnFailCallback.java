package com.ralvalix.jkezt;

import com.ralvalix.jkezt.callback.ResultCallback;
import com.ralvalix.jkezt.healthset.RegisterRequest;
import com.ralvalix.jkezt.utils.Md5Utils;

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
		Login.doLogin(this.outer.activity, this.first, Md5Utils.md5(this.second).toUpperCase());
	}
}
