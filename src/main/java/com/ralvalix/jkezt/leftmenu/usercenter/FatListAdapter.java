/*
 * Click handler that starts UserHead from the UserInfo activity for a result with request code 1,
 * then runs the bottom slide-in animation.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.content.Intent;
import android.view.View;

import com.ralvalix.jkezt.user.UserHead;
import com.ralvalix.jkezt.utils.AnimationHelper;

// 点击头像，打开更换头像页面
final class FatListAdapter implements View.OnClickListener {
	final UserInfo userInfo;

	FatListAdapter(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final void onClick(View v) {
		this.userInfo.startActivityForResult(new Intent(this.userInfo, UserHead.class), 1);
		AnimationHelper.slideInFromBottom(this.userInfo);
	}
}
