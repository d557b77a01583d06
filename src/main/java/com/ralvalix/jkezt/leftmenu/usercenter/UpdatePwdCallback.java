/*
 * Handles the result of the ChangePwd request; onError and onFinish both dismiss the progress
 * dialog first, and every failure path shows the same failure toast.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;

// 修改密码的结果：成功则保存新密码和账号并关闭页面
final class UpdatePwdCallback implements ConnectListener {
	final ChangePwd changePwd;
	final String password;
	final String md5Password;

	UpdatePwdCallback(ChangePwd changePwd, String password, String md5Password) {
		this.changePwd = changePwd;
		this.password = password;
		this.md5Password = md5Password;
	}

	@Override
	public final void onError(ConnectUtils.ConnectStatus status, Exception e) {
		this.changePwd.loadingDialog.dismissProgress();
		Toast.makeText(this.changePwd, "密码修改失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFinish(ConnectUtils.ConnectStatus status, ResponseData data) {
		this.changePwd.loadingDialog.dismissProgress();
		// Only the exact string 200 counts as success; putting the literal first means a null code
		// falls to the failure toast instead of throwing.
		if ("200".equals(data.getCode())) {
			Toast.makeText(this.changePwd, "密码修改成功", Toast.LENGTH_SHORT).show();
			// The password and its hash are saved before the account taken from AppState.userInfo,
			// and the slide animation starts after finish.
			this.changePwd.savePassword(this.password, this.md5Password);
			this.changePwd.saveAccount(AppState.userInfo);
			this.changePwd.finish();
			AnimationHelper.slideInFromLeft(this.changePwd);
		} else {
			Toast.makeText(this.changePwd, "密码修改失败", Toast.LENGTH_SHORT).show();
		}
	}
}
