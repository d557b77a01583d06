/*
 * Reports height upload outcomes as toasts on the UserHeight screen: a failed upload asks the user
 * to retry, and a connect state of CONNECT_600 reports that the change failed.
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

final class UserHeightUploadCallback implements UploadCallback {
	final UserHeight height;
	
	UserHeightUploadCallback(UserHeight height){
		this.height = height;
	}
	
	@Override
	public void onUploadFailed() {
		Toast.makeText(this.height, "身高上传失败,请重新上传", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConnectStateChanged(ConnectUtils.CONNECTSTATE state) {
		// CONNECT_200 and every state other than CONNECT_600 produce no toast.
		if (state != ConnectUtils.CONNECTSTATE.CONNECT_200
				&& state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
			Toast.makeText(this.height, "身高修改失败", Toast.LENGTH_SHORT).show();
		}
		
	}

}
