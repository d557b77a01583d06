/*
 * Opens the Register screen from Login and plays the slide-from-right transition, following the
 * pattern of the forgot-password button. Login is not finished.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 注册按钮点击监听器
 * 
 */
final class LoginRegisterClickListener implements View.OnClickListener {
	final Login login;

	LoginRegisterClickListener(Login login) {
		this.login = login;
	}

	public final void onClick(View view) {
		ActivityStarter.startActivity(this.login, Register.class);
		AnimationHelper.slideInFromRight(this.login);
	}
}
