/*
 * Click handler that finishes the UserInfo activity and then plays the slide-in-from-left
 * animation on it.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

// 返回
final class ThreadAdapter implements View.OnClickListener {
	final UserInfo userInfo;

	ThreadAdapter(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final void onClick(View v) {
		this.userInfo.finish();
		AnimationHelper.slideInFromLeft(this.userInfo);
	}
}
