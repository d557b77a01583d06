/*
 * Password-reset screen for an account and a verification code. sendVerifyCode fetches the system
 * time and continues in ForgetPwdSendCodeCallback. resetPassword posts the username and code
 * through PasswordResetApi, and ForgetPwdVerifyCallback handles the reply. saveResetPassword
 * updates local state only for the signed-in account, and showResetPrompt tells the user the
 * password is now 123456, passing ForgetPwdFinishCallback to the prompt. A touch outside the
 * fields hides the keyboard.
 */
package com.ralvalix.jkezt;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.SystemTimeFetcher;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.password.PasswordResetApi;
import com.ralvalix.jkezt.register.ButtonCountDownTimer;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.Md5Utils;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwd extends Activity {

	EditText usernameEdit, verifyCodeEdit;

	Button verifyButton;

	ButtonCountDownTimer verifyHelper;

	private InputMethodManager inputManager;

	LoadingDialog loadingDialog;

	/**
	 * Only starts the time fetch; the callback holds the username for the next step.
	 */
	static void sendVerifyCode(ForgetPwd activity, String username) {
		SystemTimeFetcher.fetchSystemTime(new ForgetPwdSendCodeCallback(activity, username));
	}

	static void resetPassword(ForgetPwd activity, String username, String code) {
		if (activity.loadingDialog == null)
			activity.loadingDialog = new LoadingDialog();
		activity.loadingDialog.showProgress(activity, "正在加载");
		PasswordResetApi.resetPassword(username, code, new ForgetPwdVerifyCallback(activity));
	}

	/**
	 * Does nothing when username is null or differs from the signed-in account, so resetting
	 * another account leaves local state unchanged. On a match it stores the fixed password
	 * 123456; its MD5 is upper-cased, and because both puts and both sets use the same key, the
	 * upper-case hash is what remains.
	 */
	static void saveResetPassword(ForgetPwd activity, String username) {
		if (username != null && AppState.userInfo.getAccount() != null
				&& AppState.userInfo.getAccount().equals(username)) {
			SharedPreferences.Editor editor = activity.getSharedPreferences(AppFileKeys.loginKey, MODE_PRIVATE).edit();
			String passwordMd5 = Md5Utils.md5("123456").toUpperCase();
			editor.putString(UserInfo2.KEY_PASSWORD, "123456");
			editor.putString(UserInfo2.KEY_PASSWORD, passwordMd5);
			editor.commit();
			AppState.userInfo.setPassword("123456");
			AppState.userInfo.setPassword(passwordMd5);
			AppState.userInfo.setAccount(username);
		}
	}

	static void showResetPrompt(ForgetPwd activity) {
		PromptBoxEx.show(activity, "提示",
				"   密码已重置为123456,请重新登录,为确保帐号安全，请修改密码",
				new ForgetPwdFinishCallback(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_forgetpwd);
		inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		usernameEdit = (EditText) findViewById(R.id.et_username);

		verifyCodeEdit = (EditText) findViewById(R.id.et_ver);

		// Prefills the current account; the cursor moves to its end only when the account is
		// non-null, since length() would fail on null.
		usernameEdit.setText(AppState.userInfo.getAccount());
		if (AppState.userInfo.getAccount() != null)
			usernameEdit.setSelection(AppState.userInfo.getAccount().length());

		TextView back = (TextView) findViewById(R.id.back_text);
		back.setOnClickListener(new ForgetPwdBackListener(this));


		verifyButton = (Button) findViewById(R.id.btn_ver);
		verifyButton.setOnClickListener(new ForgetPwdSendCodeListener(this));

		Button btn = (Button) findViewById(R.id.btn_sure);
		btn.setOnClickListener(new ForgetPwdSubmitListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd("ForgetPwd");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart("ForgetPwd");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only gets touches that no child view consumed, so a press on empty
		// space hides the keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}
		return super.onTouchEvent(event);

	}

}
