/*
 * Opens BsWarningSetView for a logged-in user and the login screen otherwise; the slide-in
 * transition runs after either start.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class WarningClickListener implements View.OnClickListener {
	final BsMain main;

	WarningClickListener(BsMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		// A null user id means nobody is logged in, the same test the other BsMain click listeners
		// use.
		if (AppState.userInfo.getUserId() == null)
			ActivityStarter.startActivity(this.main, Login.class);
		else
			ActivityStarter.startActivity(this.main, BsWarningSetView.class);
		AnimationHelper.slideInFromRight(this.main);
	}
}
