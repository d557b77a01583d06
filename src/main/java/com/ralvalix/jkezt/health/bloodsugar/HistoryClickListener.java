/*
 * Opens the login screen when no user id is set, otherwise starts BsTread with BsMain's records
 * and 0; the slide-in animation runs in both cases.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class HistoryClickListener implements View.OnClickListener {
	final BsMain main;

	HistoryClickListener(BsMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		if (AppState.userInfo.getUserId() == null)
			ActivityStarter.startActivity(main, Login.class);
		else
			BsTread.start(main, main.records, 0);
		AnimationHelper.slideInFromRight(main);
	}
}
