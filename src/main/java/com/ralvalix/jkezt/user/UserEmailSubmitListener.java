/*
 * Checks and submits a new email address from the UserEmail screen. The text must be non-empty,
 * match the address pattern and differ from the email held in AppState.userInfo, and the device
 * must be online. Each failed check shows a toast and stops the click. On success the address goes
 * back to the calling screen under UserEmail.EXTRA_KEY, the screen closes with the left slide, and
 * UserEmail.uploadEmail sends it to the server.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UserEmailSubmitListener implements View.OnClickListener {
	final UserEmail email;

	UserEmailSubmitListener(UserEmail email) {
		this.email = email;
	}

	@Override
	public void onClick(View v) {
		String e = email.emailEdit.getText().toString();
		if (NumberUtils.isEmpty(e)) {
			Toast.makeText(email, "请输入有效电子邮箱", Toast.LENGTH_SHORT).show();
			return;
		}
		Pattern pattern = null;
		Matcher matcher = null;
		// 电子邮箱格式校验
		String str = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
		if (e == null) {
			Toast.makeText(email, "请输入有效电子邮箱", Toast.LENGTH_SHORT).show();
			return;
		}
		pattern = Pattern.compile(str);
		matcher = pattern.matcher(e);
		boolean isEmailAddress = matcher.matches();// 邮箱格式有效
		if (!isEmailAddress) {
			Toast.makeText(email, "请输入有效电子邮箱", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 与原邮箱一样的就提示修改
		if(AppState.userInfo.getEmail()!=null){
			// A null stored email skips this check, so any valid address is accepted then.
			if(AppState.userInfo.getEmail().equals(e)){
				Toast.makeText(email, "请修改电子邮箱", Toast.LENGTH_SHORT).show();
				return;
			}
		}
	
		// 判断网络情况
		if (!NetworkUtils.isNetworkConnected(email)) {
			Toast.makeText(email, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}

		// 与列表页通信
		Bundle data = new Bundle();
		data.putString(UserEmail.EXTRA_KEY, e);

		// The result must be set before finish for the caller to receive it, and
		// UserEmail.requestCode is passed as the result code.
		email.setResult(UserEmail.requestCode, email.getIntent().putExtras(data));
		email.finish();
		AnimationHelper.slideInFromLeft(email);
		try {
			// The upload runs after the screen has closed, so an encoding error here is only
			// printed and the user sees no message.
			UserEmail.uploadEmail(email, e);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}
}
