/*
 * Receives the newly stored articles from a list request, or an error signal.
 */
package com.ralvalix.jkezt.healthinfo.network;

import java.util.List;

public interface ListCallback {
	
	void onSuccess(List list);

	void onError();
}
