/*
 * Ignores the token and sends empty message 0 to UserInfo's handler, which UserInfoHandler turns
 * into a list refresh.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import com.ralvalix.jkezt.healthset.TokenListener;

// 服务器上的用户信息已取回并保存
final class PageLoadCallback2 implements TokenListener {
	final UserInfo userInfo;

	PageLoadCallback2(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final void onToken(String token) {
		this.userInfo.handler.sendEmptyMessage(0);
	}
}
