/*
 * Refreshes UserInfo's list adapter when it receives message 0, as sent by PageLoadCallback2;
 * other message codes are ignored.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.os.Handler;
import android.os.Message;

// 用户信息更新后刷新列表
final class UserInfoHandler extends Handler {
	final UserInfo userInfo;

	UserInfoHandler(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.userInfo.adapter.notifyDataSetChanged();
		}
	}
}
