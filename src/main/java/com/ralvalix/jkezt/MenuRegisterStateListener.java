/*
 * After a login response, fetches the health settings into MainMenu, but only when the state is
 * 200. Network errors and all other states are ignored.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.healthset.LoginListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class MenuRegisterStateListener implements LoginListener {
	final MainMenu menu;

	MenuRegisterStateListener(MainMenu mainMenu) {
		menu = mainMenu;
	}

	/**
	 * 网络异常
	 */
	@Override
	public final void onNetworkError() {
	}

	/**
	 * 连接状态
	 */
	@Override
	public final void onConnectState(ConnectUtils.CONNECTSTATE connectState) {
		if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_200) {
			(new HealthSetStore()).fetchHealthSet(menu, null);
		}

	}
}
