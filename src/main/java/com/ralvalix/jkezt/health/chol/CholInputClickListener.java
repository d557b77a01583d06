/*
 * Opens cholesterol entry from CholMain. A user whose id is null is sent to Login instead. The
 * slide-in-from-right transition runs in both cases.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholMain的录入监听器
 */
final class CholInputClickListener implements View.OnClickListener {
	final CholMain main;

	CholInputClickListener(final CholMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		if (AppState.userInfo.getUserId() == null) {
			ActivityStarter.startActivity(main, Login.class);
		} else {
			CholInput.start(main, 1);
		}
		AnimationHelper.slideInFromRight(main);
	}
}
