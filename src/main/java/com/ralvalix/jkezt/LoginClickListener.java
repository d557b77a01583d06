/*
 * Handles the login tap: it hides the keyboard, checks the phone number, the password and the
 * network, stores the credentials, then sends the register request. It stops at the first failing
 * check, and that check's toast is the only feedback.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.RegisterRequest;
import com.ralvalix.jkezt.utils.Md5Utils;
import com.ralvalix.jkezt.utils.NetworkUtils;

final class LoginClickListener implements View.OnClickListener {
	
	final Login activity;
	
	LoginClickListener(Login paramLogin) { 
		this.activity = paramLogin;
	}

	@Override
	@SuppressLint("DefaultLocale")
	public final void onClick(View paramView){
		this.activity.hideKeyboard();
		String user_name = this.activity.usernameEdit.getText().toString().trim();
		// The password is not trimmed, so only an exactly empty or single-space entry is rejected
		// below.
		String password = this.activity.passwordEdit.getText().toString();
		if (" ".equals(user_name) || "".equals(user_name)) {
			Toast.makeText(this.activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (" ".equals(password) || "".equals(password)) {
			Toast.makeText(this.activity, "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			if (!NetworkUtils.isNetworkConnected(this.activity)){
				Toast.makeText(this.activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
				return;
			}
			// 记住的密码已是 MD5，原样发送
			String md5Password = password.equals(AppState.userInfo.getPassword()) ? password : Md5Utils.md5(password).toUpperCase();
			// The credentials are stored before any server reply, so they stay stored even if the
			// request fails.
			Login.savePassword(this.activity, user_name, md5Password);
			// The plain typed password is sent, not md5Password; the failure callback receives the
			// same name and password.
			RegisterRequest.register(this.activity, user_name, password, new RegisterOnFailCallback(this, user_name, password));
		}	
	}


}
