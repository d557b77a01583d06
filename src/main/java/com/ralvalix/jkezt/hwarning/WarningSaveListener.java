/*
 * Gets a save outcome: a server status via onResult, or onFailure.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

public interface WarningSaveListener {
	public void onResult(CONNECTSTATE status);
	public void onFailure();
}
