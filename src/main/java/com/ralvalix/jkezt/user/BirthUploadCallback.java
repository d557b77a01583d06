/*
 * Upload listener for the birth date that works with any Activity. A failed upload shows a retry
 * toast.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

public final class BirthUploadCallback implements UploadCallback {
	
	final Activity birthActivity;

	public BirthUploadCallback(Activity activity) {
		this.birthActivity = activity;
	}

	@Override
	public final void onUploadFailed() {
		Toast.makeText(this.birthActivity, "出生日期上传失败,请重新上传", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public final void onConnectStateChanged(ConnectUtils.CONNECTSTATE state) {
		// Only CONNECT_600 produces a toast. CONNECT_200 and all other states show nothing.
		if (state != ConnectUtils.CONNECTSTATE.CONNECT_200) {
			if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
				Toast.makeText(this.birthActivity, "出生日期修改失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
