/*
 * Lets callers learn when downloaded warning settings have been applied and saved.
 */
package com.ralvalix.jkezt.healthset;

public interface SyncListener {
	void onSyncFinished();
}
