/*
 * Upload listener for the address screen. A failed upload shows a retry toast.
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

final class AddrUploadCallback implements UploadCallback {
	final UserBirthAddr addrActivity;

	AddrUploadCallback(UserBirthAddr activity) {
		this.addrActivity = activity;
	}
	@Override
	public final void onUploadFailed() {
		Toast.makeText(this.addrActivity, "地址上传失败,请重新上传", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public final void onConnectStateChanged(ConnectUtils.CONNECTSTATE state) {
		// Only CONNECT_600 shows a message. CONNECT_200 and every other state pass silently.
		if (state != ConnectUtils.CONNECTSTATE.CONNECT_200) {
			if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
				Toast.makeText(this.addrActivity, "地址修改失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
