/*
 * Account registration screen with username, password and verification code fields. The send
 * button leads to requestForAccount, which fetches the server time first and passes the result on
 * to SendCodeListener. The confirm button leads to submitRegistration. It shows a loading dialog,
 * created once and reused, then calls the registration API with RegisterResultListener. saveLogin
 * writes the account and token to the login preferences and to the shared user object, so both
 * stay the same. A touch-down on the screen hides the soft keyboard.
 */
package com.ralvalix.jkezt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.register.ButtonCountDownTimer;
import com.ralvalix.jkezt.register.RegisterApi;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.SystemTimeFetcher;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class Register extends Activity
{
	EditText usernameInput;
	EditText pwdInput;
	EditText verifyCodeInput;
	Button verifyButton;
	ButtonCountDownTimer registerHelper;
	LoadingDialog loadingDialog;

	private InputMethodManager mInputMethodManager;

	static void requestForAccount(Register register, String account)
	{
		// The code request is chained behind the system time fetch. The listener receives the
		// screen and the account.
		SystemTimeFetcher.fetchSystemTime(new SendCodeListener(register, account));
	}

	// Stores the account and token in the preferences and in the current user.
	static void saveLogin(Register register, String account, String token)
	{
		SharedPreferences.Editor sharedEditor = register.getSharedPreferences(AppFileKeys.loginKey, Activity.MODE_PRIVATE).edit();
		sharedEditor.putString(UserInfo2.KEY_MOBILE, account);
		// The token, not the typed password, is stored under the password key. commit writes
		// synchronously before the in-memory user is updated.
		sharedEditor.putString(UserInfo2.KEY_PASSWORD, token);
		sharedEditor.commit();
		AppState.userInfo.setAccount(account);
		AppState.userInfo.setPassword(token);
	}

	static void submitRegistration(Register register, String username, String password, String verifyCode)
	{
		// The dialog is created on the first submit and reused for later ones.
		if (register.loadingDialog == null)
		{
			register.loadingDialog = new LoadingDialog();
		}
		register.loadingDialog.showProgress(register, "正在加载");
		RegisterApi.registerAccount(register, username, password, verifyCode, new RegisterResultListener(register));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_register);
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		usernameInput = (EditText) findViewById(R.id.et_username);
		pwdInput = (EditText) findViewById(R.id.et_pwd);
		verifyCodeInput = (EditText) findViewById(R.id.et_ver);

		TextView backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(new RegisterBackClickListener(this));

		verifyButton = (Button) findViewById(R.id.btn_ver);
		verifyButton.setOnClickListener(new RegisterSendClickListener(this));

		Button confirmBtn = (Button) findViewById(R.id.btn_sure);
		confirmBtn.setOnClickListener(new RegisterClickListener(this));

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (AppState.debugMode) {
			MobclickAgent.onPageEnd("Register");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (AppState.debugMode) {
			MobclickAgent.onPageStart("Register");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Hiding the keyboard needs the focused view's window token, so both the focused view
			// and its token are checked before the call.
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
			{
				this.mInputMethodManager.hideSoftInputFromWindow(
					Register.this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS
				);
			}
		}
		return super.onTouchEvent(event);
	}
}
