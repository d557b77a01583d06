/*
 * Builds a year-month-day string from UserInfo's date picker, writes it into the list row at
 * selectedPosition, refreshes the list, dismisses the dialog and only then calls uploadBirth; an
 * UnsupportedEncodingException is printed and the row keeps the new text.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.content.DialogInterface;

import com.ralvalix.jkezt.model.UserInfoListModel;

import java.io.UnsupportedEncodingException;

// 日期对话框的确定按钮：显示并提交新的出生日期
final class DateConfirmListener implements DialogInterface.OnClickListener {
	final UserInfo userInfo;

	DateConfirmListener(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// DatePicker months are zero-based, hence the +1, and no part is zero-padded, so
		// single-digit months and days stay one digit.
		String birth = this.userInfo.datePicker.getYear() + "-" + (this.userInfo.datePicker.getMonth() + 1) + "-"
				+ this.userInfo.datePicker.getDayOfMonth();
		((UserInfoListModel) this.userInfo.adapter.getItem(this.userInfo.selectedPosition)).setValue(birth);
		this.userInfo.adapter.notifyDataSetChanged();
		dialog.dismiss();
		try {
			this.userInfo.uploadBirth(birth);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
