/*
 * Click handler that opens an image picker over external images and waits for the result under
 * request code 9 in the owning screen.
 */
package com.ralvalix.jkezt.user;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

// 从相册选择图片，返回后裁剪
final class UserHeadAlbumListener implements View.OnClickListener {
	final UserHead head;

	UserHeadAlbumListener(UserHead head) {
		this.head = head;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The result arrives in the owning screen's onActivityResult with request code 9.
		this.head.startActivityForResult(intent, 9);
	}
}
