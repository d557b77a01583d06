/*
 * Screen that edits one address stored as a single '#'-separated string of province, city, county
 * and detail. start() passes the current value in the intent and stores the request code and the
 * address flag in static fields. uploadAddr later reads that flag, so start must run before
 * uploadAddr.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;

/**
 * 修改地址 (出生地址或居住地址): 省#市#县#详细地址
 */
public class UserBirthAddr extends Activity {
	public static String EXTRA_KEY = "UserBirthAddr";
	/**
	 * Both statics are set by start(), so they hold the values from the most recent start call.
	 */
	static int RESULT_SAVED;
	static UserInfoListModel.USERINFOFLAG addrFlag; // 修改的是出生地址还是居住地址
	EditText provinceInput, cityInput, countyInput, addressInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_user_addr);
		provinceInput = (EditText) findViewById(R.id.et_province);
		cityInput = (EditText) findViewById(R.id.et_city);
		countyInput = (EditText) findViewById(R.id.et_county);
		addressInput = (EditText) findViewById(R.id.et_address);
		String value = this.getIntent().getExtras().getString(EXTRA_KEY);
		if (value != null) {
			String[] parts = NumberUtils.split(value, "#");
			EditText[] inputs = { provinceInput, cityInput, countyInput, addressInput };
			// Up to four parts fill the inputs in order; fewer parts leave the remaining inputs as
			// laid out, and extra parts are dropped.
			for (int i = 0; i < parts.length && i < inputs.length; i++) {
				inputs[i].setText(parts[i]);
			}
		}
		((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new AddrCancelListener(this));
		((TextView) findViewById(R.id.tv_sure)).setOnClickListener(new AddrSaveListener(this));
	}

	public static void start(Context context, String value, int requestCode, UserInfoListModel.USERINFOFLAG flag) {
		Intent intent = new Intent(context, UserBirthAddr.class);
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_KEY, value);
		intent.putExtras(bundle);
		RESULT_SAVED = requestCode;
		addrFlag = flag;
		((Activity) context).startActivityForResult(intent, requestCode);
		AnimationHelper.slideInFromRight(context);
	}

	/*上传地址*/
	static void uploadAddr(UserBirthAddr activity, String addr) throws UnsupportedEncodingException {
		// Uses the static flag from the last start() call to choose which address is saved.
		new UserInfoUploader().saveUserInfo(activity, addr, addrFlag, new AddrUploadCallback(activity));
	}
}
