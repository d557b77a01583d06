/*
 * Opens CholWarningSetView from CholMain, or Login when the user id is null. The
 * slide-in-from-right transition runs after either start.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholMain的预警监听器
 */
final class CholWarningClickListener implements View.OnClickListener {
	final CholMain main;

	CholWarningClickListener(final CholMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		if (AppState.userInfo.getUserId() == null) {
			ActivityStarter.startActivity(main, Login.class);
		} else {
			ActivityStarter.startActivity(main, CholWarningSetView.class);
		}
		AnimationHelper.slideInFromRight(main);
	}
}
