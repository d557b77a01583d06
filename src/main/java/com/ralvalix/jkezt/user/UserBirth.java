/*
 * Screen that edits the birth date. It shows the date from the shared user info and opens an alert
 * dialog with a date picker when the date text is tapped. Its static helper uploads the date,
 * tagged FLAG_BIRTH. showDatePicker stores the picker in an activity field so the dialog's confirm
 * listener can read it, and each opening of the dialog replaces it.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfoListModel;

import java.io.UnsupportedEncodingException;

/**
 * 修改出生日期
 */
public class UserBirth extends Activity {
	public static String EXTRA_KEY = "UserBirth";
	static int RESULT_SAVED = 6;
	TextView birthInput;
	DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_user_birth);
		birthInput = (TextView) findViewById(R.id.tv_birth);
		// The initial date comes from the static shared user info, not from the intent.
		birthInput.setText(AppState.userInfo.getBirthday());
		birthInput.setOnClickListener(new UserBirthPickListener(this));
		((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new UserBirthBackListener(this));
		((TextView) findViewById(R.id.tv_sure)).setOnClickListener(new UserBirthSaveListener(this));
	}

	/*选择日期的对话框*/
	static void showDatePicker(UserBirth activity) {
		// Inflated with no parent; the dialog takes the view through setView.
		View dateView = LayoutInflater.from(activity).inflate(R.layout.ls_jkez_date_main_layout, null);
		// Replaces any earlier picker, so the confirm listener reads the one in the dialog now
		// showing.
		activity.datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
		new AlertDialog.Builder(activity).setTitle("选择日期").setView(dateView)
				.setPositiveButton("确定", new BirthDateSetListener(activity))
				.setNegativeButton("取消", new DialogDismissListener(activity)).show();
	}

	/*上传出生日期*/
	static void uploadBirth(UserBirth activity, String birth) throws UnsupportedEncodingException {
		// Declares the encoding exception from saveUserInfo, so callers must handle it.
		new UserInfoUploader().saveUserInfo(activity, birth, UserInfoListModel.USERINFOFLAG.FLAG_BIRTH, new BirthUploadCallback(activity));
	}
}
