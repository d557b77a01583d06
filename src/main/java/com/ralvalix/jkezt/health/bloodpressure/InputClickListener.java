/*
 * Handles the manual-entry button. With no logged-in user id it opens the login screen; otherwise
 * it starts BpInput with argument 1. The slide-in-from-right transition runs in both cases.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/************************************************
 * 手动输入数据
 *
 */
final class InputClickListener implements View.OnClickListener {

	final BpMain main;

	InputClickListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {

		if (AppState.userInfo.getUserId() == null)
			ActivityStarter.startActivity(main, Login.class);
		else
			BpInput.start(main, 1);

		// 右滑
		AnimationHelper.slideInFromRight(main);
	}
}
