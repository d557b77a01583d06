package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * Reports email upload problems on the email screen.
 */
final class UserEmailUploadCallback implements UploadCallback {
	final UserEmail email;

	UserEmailUploadCallback(UserEmail email) {
		this.email = email;
	}

	@Override
	public void onUploadFailed() {
		Toast.makeText(email, "邮箱上传失败,请重新上传", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConnectStateChanged(ConnectUtils.CONNECTSTATE state) {
		// Only CONNECT_600 shows the failure toast; every other state is silent.
		if (state != ConnectUtils.CONNECTSTATE.CONNECT_200
				&& state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
			Toast.makeText(email, "邮箱修改失败", Toast.LENGTH_SHORT).show();
		}

	}

}
