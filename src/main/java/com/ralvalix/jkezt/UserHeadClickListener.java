/*
 * Opens the UserHead screen for a result when clicked, and plays the slide-from-bottom transition.
 * This happens only when the app key is valid and an account exists; otherwise the matching toast
 * is shown.
 */
package com.ralvalix.jkezt;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.user.UserHead;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserHeadClickListener implements View.OnClickListener {
	final MainMenu menu;

	UserHeadClickListener(MainMenu mainMenu) {
		menu = mainMenu;
	}

	public final void onClick(View view) {
		if (!AppState.appKeyValid) {
			Toast.makeText(menu, "请核对APPKEY", Toast.LENGTH_SHORT).show();
		} else {

			if (AppState.userInfo.getAccount() == null) {
				Toast.makeText(menu, "请先注册", Toast.LENGTH_SHORT).show();
				return;
			}

			Intent intent = new Intent(menu, UserHead.class);
			// Request code 1 identifies this result when it comes back to MainMenu.
			menu.startActivityForResult(intent, 1);
			AnimationHelper.slideInFromBottom(menu);
		}

	}
}
