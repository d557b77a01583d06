/*
 * Handles the warning settings button. With no logged-in user id it opens the login screen;
 * otherwise it starts BpWarningSetView. The slide-in-from-right transition runs after either
 * start.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/************************************************
 * 异常警告点击
 *
 */
final class WarningClickListener implements View.OnClickListener {

	final BpMain main;

	WarningClickListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {

		if (AppState.userInfo.getUserId() == null)
			ActivityStarter.startActivity(main, Login.class);
		else
			ActivityStarter.startActivity(main,	BpWarningSetView.class);

		// 右滑
		AnimationHelper.slideInFromRight(main);
	}
}
