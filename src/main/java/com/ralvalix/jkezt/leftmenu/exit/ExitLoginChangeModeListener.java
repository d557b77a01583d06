/*
 * Handles the switch-account row: marks its icon and text as selected, closes the chooser, opens
 * the account list and plays the slide-from-right transition.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import android.view.View;

import com.ralvalix.jkezt.AccountList;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class ExitLoginChangeModeListener implements View.OnClickListener {
	final ExitLogin login;

	ExitLoginChangeModeListener(ExitLogin exitLogin) {
		this.login = exitLogin;
	}

	public final void onClick(View view) {
		// Highlighting happens before finish(), so the chosen row shows its focus state while the
		// screen goes away.
		this.login.changeModeIcon.setImageResource(R.drawable.ls_jkez_pic_exit_user_focus);
		this.login.changeModeText.setTextColor(ExitLogin.HIGHLIGHT_COLOR);
		this.login.finish();
		// 选择切换帐号之后,到账号登陆框中进行登陆
		ActivityStarter.startActivity(this.login, AccountList.class);
		AnimationHelper.slideInFromRight(this.login);
	}
}
