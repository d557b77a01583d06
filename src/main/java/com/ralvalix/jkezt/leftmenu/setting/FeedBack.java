/*
 * Feedback screen: the submit button's FeedBackSubmitListener validates the text, shows
 * loadingDialog and sends it through feedBackRequest, and FeedBackSubmitCallback dismisses the
 * dialog and reports the result. Touches outside input views hide the soft keyboard.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.leftmenu.setting.feedback.FeedBackRequest;
import com.ralvalix.jkezt.utils.LoadingDialog;

/**
 * 意见反馈页面
 */
public class FeedBack extends Activity {

	FeedBackRequest feedBackRequest;
	private InputMethodManager inputMethodManager;// 控制键盘打开或关闭
	/**
	 * Created lazily on first submit and reused afterwards; stays null until then.
	 */
	LoadingDialog loadingDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_feed_back);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 控制键盘打开或关闭
		EditText inputText = (EditText) findViewById(R.id.et_name);
		feedBackRequest = new FeedBackRequest();

		// 页面返回按钮
		TextView back = (TextView) findViewById(R.id.tv_back);
		back.setOnClickListener(new FeedBackBackListener(this));

		Button button = (Button) findViewById(R.id.btn_sure);// 确定按钮
		button.setOnClickListener(new FeedBackSubmitListener(this, inputText));
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is handled, so the keyboard is hidden once per gesture; both focus and
		// its window token are checked because hideSoftInputFromWindow needs a token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
