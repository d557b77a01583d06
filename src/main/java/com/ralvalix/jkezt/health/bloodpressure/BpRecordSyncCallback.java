/*
 * Handles the server reply when an existing record is uploaded again. Unlike the first upload
 * path, a failure leaves bpData unchanged and unsaved. Only a 200 reply stores the server id, sets
 * upload state 1, rescores the level and saves the record locally, and the measure time is kept as
 * it was.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.Context;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

import java.util.List;

final class BpRecordSyncCallback implements ConnectListener {
	final BpLoadCallback2 listener;
	final BpData bpData;
	final Context context;

	BpRecordSyncCallback(BpLoadCallback2 paramOnResultListener,
			BpData paramBloodPressure, Context paramContext) {
		this.listener = paramOnResultListener;
		this.bpData = paramBloodPressure;
		this.context = paramContext;
	}

	public final void onError(ConnectStatus paramConnectStatus,
			Exception paramException) {
		if (this.listener != null)
			this.listener.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
	}

	public final void onFinish(ConnectStatus paramConnectStatus,
			ResponseData paramInfo) {
		List localList = ((ResponseData) paramInfo).getRecords();
		// The variable first holds the response code and is later reused for the server id.
		String id = ((ResponseData) paramInfo).getCode();
		if (id == null) {
			if (this.listener != null)
				this.listener.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
		} else if (id.equals("200")) {
			ParsedRecord localUserRecord = (ParsedRecord) localList.get(0);
			id = localUserRecord.lookup("id");
			this.bpData.setServerId(id);
			this.bpData.setUploadState(1);
			this.bpData.setLevel(HealthScore.scoreBloodPressure(
					this.bpData.getHighPressure(), this.bpData
							.getLowPressure()));
			
			BpApi.saveToLocal(this.context, this.bpData);
			if (this.listener != null)
				this.listener.onLoadSuccess(null, this.bpData);
		} else if (this.listener != null) {
			this.listener.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
		}
	}
}
