/*
 * A single-method callback through which code reports a changed integer status.
 */
package com.ralvalix.jkezt.health.api.callback;

public interface StatusCallback {
	
	public void onStatusChanged(int status);
}
