/*
 * Stores the outcome of the app key check in the shared AppState.appKeyValid flag, which
 * MainMenu's listeners read before acting. Any state other than 200 clears the flag and shows a
 * toast asking the user to check the key.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.AppKeyListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class AppKeyCheckListener implements AppKeyListener {
	final MainMenu menu;

	AppKeyCheckListener(MainMenu mainMenu) {
		menu = mainMenu;
	}

	@Override
	public final void onConnectState(ConnectUtils.CONNECTSTATE state) {
		if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
			AppState.appKeyValid = true;
		} else {
			AppState.appKeyValid = false;
			Toast.makeText(menu, "请核对APPKEY", Toast.LENGTH_SHORT).show();
		}
	}
}
