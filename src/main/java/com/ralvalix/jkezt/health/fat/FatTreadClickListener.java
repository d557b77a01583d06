/*
 * On click, a user without an id is sent to Login; otherwise FatTread starts with the activity's
 * dataList and 0. The slide-from-right transition runs in both cases.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class FatTreadClickListener implements View.OnClickListener{
	final FatMain activity;
	FatTreadClickListener(FatMain main) {
		activity = main;
	}
	@Override
	public final void onClick(View v) {
		if (AppState.userInfo.getUserId() == null) {	
			ActivityStarter.startActivity(activity, Login.class);
		} else {
			FatTread.start(activity, activity.dataList, 0);
		}
		
		AnimationHelper.slideInFromRight(activity);
	}
}
