/*
 * Receives one parsed article from a detail request, or an error signal.
 */
package com.ralvalix.jkezt.healthinfo.network;

import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;

public interface DetailCallback {
	
	void onSuccess(HealthInfoData item);

	void onError();
}
