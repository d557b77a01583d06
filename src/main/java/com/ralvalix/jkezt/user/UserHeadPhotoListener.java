/*
 * Click handler that launches the camera with a file URI for head.png under the SD card path as
 * output, so the image is written to that file rather than returned in the intent. It waits for
 * the result under request code 10.
 */
package com.ralvalix.jkezt.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ralvalix.jkezt.utils.FileUtils;

import java.io.File;

// 拍照：照片存为 <sdcard>/head.png，返回后裁剪
final class UserHeadPhotoListener implements View.OnClickListener {
	final UserHead head;

	UserHeadPhotoListener(UserHead head) {
		this.head = head;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A plain file URI built from the SD card path plus "/head.png".
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getSdCardPath() + "/head.png")));
		this.head.startActivityForResult(intent, 10);
	}
}
