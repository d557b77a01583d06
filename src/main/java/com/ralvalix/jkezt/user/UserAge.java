/*
 * Screen that edits the age. It shows the string passed under EXTRA_KEY in the input with the
 * cursor at the end, and wires cancel and confirm to listeners. Its static helper uploads an age
 * through UserInfoUploader, tagged FLAG_AGE, with a callback bound to this activity.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.model.UserInfoListModel;

import java.io.UnsupportedEncodingException;

/**
 * 修改年龄
 */
public class UserAge extends Activity {
	public static String EXTRA_KEY = "UserAge";
	static int resultCode = 11;
	EditText ageEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_user_age);
		ageEdit = (EditText) findViewById(R.id.et_age);
		// getExtras() must return a Bundle here; only the string inside may be missing.
		String value = this.getIntent().getExtras().getString(EXTRA_KEY);
		ageEdit.setText(value);
		if (value != null) {
			// Puts the cursor after the existing text; this is skipped when no value was passed.
			ageEdit.setSelection(value.length());
		}
		((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new UserAgeBackListener(this));
		((TextView) findViewById(R.id.tv_sure)).setOnClickListener(new UserAgeSaveListener(this));
	}

	/*上传年龄*/
	static void uploadAge(UserAge activity, String age) throws UnsupportedEncodingException {
		// Declares the encoding exception from saveUserInfo, so callers must handle it.
		new UserInfoUploader().saveUserInfo(activity, age, UserInfoListModel.USERINFOFLAG.FLAG_AGE, new UserAgeUploadCallback(activity));
	}
}
