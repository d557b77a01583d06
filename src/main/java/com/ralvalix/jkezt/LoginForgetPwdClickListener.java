/*
 * Opens ForgetPwd from the login screen and plays the slide-from-right transition. Login itself is
 * not finished here.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 忘记密码点击监听器
 * 
 */
final class LoginForgetPwdClickListener implements View.OnClickListener {
	final Login login;

	LoginForgetPwdClickListener(Login login) {
		this.login = login;
	}

	public final void onClick(View view) {
		ActivityStarter.startActivity(this.login, ForgetPwd.class);
		AnimationHelper.slideInFromRight(this.login);
	}
}
