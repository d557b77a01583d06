/*
 * Handles the add-data button on the blood pressure main screen. With no logged-in user id it
 * opens the login screen; otherwise it starts BpTread with the main screen's shared records list
 * and 0. The slide-in-from-right transition runs after either start.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/************************************************
 * 添加点击
 *
 */
final class AddDataClickListener implements View.OnClickListener {

	final BpMain main;

	AddDataClickListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {

		if (AppState.userInfo.getUserId() == null)
			 ActivityStarter.startActivity(main, Login.class);
		else
			BpTread.start(main, main.records, 0);

		// 右滑
		AnimationHelper.slideInFromRight(main);

	}
}
