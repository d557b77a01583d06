/*
 * Closes the ExitApp screen when its cancel view is tapped, then plays the slide-from-left
 * transition with that same activity.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class ExitAppCancelListener implements View.OnClickListener {
	final ExitApp app;

	ExitAppCancelListener(ExitApp exitApp) {
		this.app = exitApp;
	}

	public final void onClick(View view) {
		this.app.finish();// 取消按钮关闭当前这个窗口
		AnimationHelper.slideInFromLeft(app);
	}
}
