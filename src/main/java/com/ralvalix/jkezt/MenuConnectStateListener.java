/*
 * Handles a connection result for MainMenu. States 200 and 201 both pass the CustJkezData held
 * since construction to MainMenu.handleCustData. States 601 and 602 each show their own error
 * toast, while other states and onFailed do nothing.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.register.RegisterListener;
import com.ralvalix.jkezt.cust.CustJkezData;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class MenuConnectStateListener implements RegisterListener {
	final MainMenu menu;
	final CustJkezData data;

	MenuConnectStateListener(MainMenu mainMenu, CustJkezData custData) {
		this.menu = mainMenu;
		this.data = custData;
	}

	@Override
	public final void onFailed() {
	}

	@Override
	public final void onStateChanged(ConnectUtils.CONNECTSTATE state) {
		if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
			MainMenu.handleCustData(this.menu, this.data);
		} else if (state == ConnectUtils.CONNECTSTATE.CONNECT_201) {
			MainMenu.handleCustData(this.menu, this.data);
		} else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
			Toast.makeText(this.menu, "合作方不存在", Toast.LENGTH_SHORT).show();
		} else if (state == ConnectUtils.CONNECTSTATE.CONNECT_602) {
			Toast.makeText(this.menu, "密钥错误", Toast.LENGTH_SHORT).show();
		}

	}
}
