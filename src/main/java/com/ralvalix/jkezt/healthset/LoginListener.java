/*
 * Receives the login outcome: a network failure, or a connect state mapped from the reply code.
 */
package com.ralvalix.jkezt.healthset;

import com.ralvalix.jkezt.utils.ConnectUtils;

public abstract interface LoginListener {
	public abstract void onNetworkError();

	public abstract void onConnectState(ConnectUtils.CONNECTSTATE paramCONNECTSTATE);
}
