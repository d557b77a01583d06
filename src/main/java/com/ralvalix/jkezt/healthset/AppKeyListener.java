/*
 * Receives the outcome of an app-key check as one connect state.
 */
package com.ralvalix.jkezt.healthset;

import com.ralvalix.jkezt.utils.ConnectUtils;

public abstract interface AppKeyListener {
	public abstract void onConnectState(ConnectUtils.CONNECTSTATE paramCONNECTSTATE);
}
