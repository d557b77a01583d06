/*
 * On confirm, closes the ExitApp screen, raises the shared exit-pending flag and wipes the
 * logged-in user's locally stored data through two stores.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.LoginInfoStore;
import com.ralvalix.jkezt.healthset.LoginRequest;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class ExitAppConfirmListener implements View.OnClickListener {
	final ExitApp app;

	ExitAppConfirmListener(ExitApp exitApp) {
		this.app = exitApp;
	}

	public final void onClick(View view) {
		this.app.finish();// 点击确认后关闭当前窗口
		AnimationHelper.slideInFromLeft(app);
	
		// finish() only schedules the close, so app stays usable as the Context passed to the
		// clean-up calls below.
		AppState.exitPending = true;
		
		// 清除登陆用户的本地信息
		LoginInfoStore loginInfoStore = new LoginInfoStore(app);
		loginInfoStore.clearUserPrefs();
		LoginRequest login = new LoginRequest();
		login.clearLocalData(app);
	}
}
