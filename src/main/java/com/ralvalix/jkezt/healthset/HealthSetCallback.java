/*
 * Receives the reply to the settings request that HealthSetStore.fetchHealthSet starts. When the
 * response code is "200", it passes the first parsed record to the store's applyHealthSet with the
 * saved context, and then notifies the listener if there is one.
 */
package com.ralvalix.jkezt.healthset;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

import java.util.List;

final class HealthSetCallback implements ConnectListener {
	final HealthSetStore outer;
	final Context context;
	final SyncListener listener;

	HealthSetCallback(HealthSetStore outerOut, Context contextOut, SyncListener listenerOut) {
		outer = outerOut;
		context = contextOut;
		listener = listenerOut;
	}

	@Override
	public void onError(ConnectStatus status, Exception ex) {
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData response) {
		List list = response.getRecords();

		// For any other code it returns before applying anything, so neither the settings nor the
		// listener are touched.
		if (!"200".equals(response.getCode())) {
			return;
		}

		ParsedRecord record = (ParsedRecord) list.get(0);
		outer.applyHealthSet(context, record);
		
		if (listener != null) {
			listener.onSyncFinished();
		}
	}

}
