/*
 * Sends a user with no user id to Login and a logged-in user to BsInput in mode 1. Either way it
 * then plays the slide-in-from-right transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 登录点击事件 如果未登录，则跳转到登录页面，如果已经登录，则进入数据录入页面
 * 
 */
final class BsMainLoginClick implements View.OnClickListener {
	final BsMain activity;

	BsMainLoginClick(BsMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 未登录，点击跳转到登录页面

		if (AppState.userInfo.getUserId() == null) {

			ActivityStarter.startActivity(activity, Login.class);

		} else {

			BsInput.start(activity, 1);
		}

		AnimationHelper.slideInFromRight(activity);

	}
}
