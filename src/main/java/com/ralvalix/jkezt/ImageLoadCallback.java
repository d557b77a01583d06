/*
 * Forwards bitmap load results to MainMenu's uiHandler as messages, so MainMenuHandler deals with
 * them on the handler's thread. A message with what 0 carries the bitmap in obj, and what 1
 * reports an error.
 */
package com.ralvalix.jkezt;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralvalix.jkezt.utils.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {
	final MainMenu menu;

	ImageLoadCallback(MainMenu mainMenu) {
		this.menu = mainMenu;
	}

	/**
	 * 加载错误
	 */
	@Override
	public final void onError(int code, Exception e) {
		Message message = new Message();
		message.what = 1;
		this.menu.uiHandler.sendMessage(message);
	}

	/**
	 * 加载完成 即成功
	 */
	@Override
	public final void onFinish(int code, Bitmap bitmap) {
		Message message = new Message();
		message.what = 0;
		message.obj = bitmap;
		this.menu.uiHandler.sendMessage(message);
	}
}
