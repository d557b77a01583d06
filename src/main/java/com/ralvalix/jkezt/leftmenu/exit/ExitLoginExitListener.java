/*
 * Handles the exit row: marks its icon and text as selected, closes the chooser and opens the
 * ExitApp confirmation screen with a slide-from-right transition.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import android.view.View;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class ExitLoginExitListener implements View.OnClickListener {
	final ExitLogin login;

	ExitLoginExitListener(ExitLogin exitLogin) {
		this.login = exitLogin;
	}

	public final void onClick(View view) {
		this.login.exitIcon.setImageResource(R.drawable.ls_jkez_pic_exit_exit_foucs);
		this.login.exitText.setTextColor(ExitLogin.HIGHLIGHT_COLOR);
		this.login.finish();
		ActivityStarter.startActivity(this.login, ExitApp.class);
		AnimationHelper.slideInFromRight(this.login);
	}
}
