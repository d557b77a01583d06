/*
 * Handles head image load results on MainMenu's handler. A loaded bitmap is saved to external
 * storage under "clez/" as the account plus "head.png", but only when a head image URL is set. A
 * load error or a missing bitmap shows the default head drawable instead.
 */
package com.ralvalix.jkezt;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.FileUtils;

final class MainMenuHandler extends Handler {
	final MainMenu menu;

	MainMenuHandler(MainMenu mainMenu) {
		super();
		this.menu = mainMenu;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 0 :
				Bitmap bitmap = (Bitmap) message.obj;
				// A null bitmap breaks out of the switch to the default-image line, just like
				// message 1. Any other what value returns without changes.
				if (bitmap == null) {
					break;
				}

				if (AppState.userInfo.getHeadImageUrl() != null) {
					FileUtils.saveBitmap(Environment.getExternalStorageDirectory() + "/clez/", AppState.userInfo.getAccount() + "head.png",
							bitmap);
				}

				return;
			case 1 :
				break;
			default :
				return;
		}
		// 无图片或加载失败时显示默认头像
		this.menu.headImage.setImageResource(R.drawable.ls_jkez_pic_personal_head);
	}
}
