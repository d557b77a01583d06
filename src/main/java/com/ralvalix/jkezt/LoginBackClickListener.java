/*
 * Handles the back button on the login screen by finishing Login and playing the slide-from-left
 * exit.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 登录页面返回按钮监听器
 * 
 */
final class LoginBackClickListener implements View.OnClickListener {
	final Login login;

	LoginBackClickListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onClick(View v) {
		this.login.finish();
		AnimationHelper.slideInFromLeft(this.login);
	}
}
