/*
 * Handles the server reply after uploading a single reading held in bpData. Whatever the outcome,
 * the record is scored from its two pressures and saved through BpApi.saveToLocal before the
 * listener is told, so a failed upload still leaves a local copy marked with upload state 0. Only
 * a 200 reply marks the record as uploaded.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.Context;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.List;

final class BpRecordFetchCallback implements ConnectListener {
	final BpData bpData;
	final Context context;
	final BpLoadCallback2 listener;

	BpRecordFetchCallback(BpData paramBloodPressure, Context paramContext,
			BpLoadCallback2 paramHealthLoadListener) {
		this.bpData = paramBloodPressure;
		this.context = paramContext;
		this.listener = paramHealthLoadListener;
	}

	public final void onError(ConnectStatus paramConnectStatus,
			Exception paramException) {
		// On a connection error the measure time is set to the current time, because no server
		// time is available.
		this.bpData.setUploadState(0);
		this.bpData.setMeasureTime(DateUtils.now());
		this.bpData.setLevel(HealthScore.scoreBloodPressure(
				this.bpData.getHighPressure(), this.bpData
						.getLowPressure()));
		
		BpApi.saveToLocal(this.context, this.bpData);
		if (this.listener != null)
			this.listener.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
	}

	public final void onFinish(ConnectStatus paramConnectStatus,
			ResponseData paramInfo) {
		List localList = ((ResponseData) paramInfo).getRecords();
		String str = ((ResponseData) paramInfo).getCode();
		// The null check has to come before the equals calls below, which would otherwise throw on
		// a missing code.
		if (str == null) {
			this.bpData.setUploadState(0);
			this.bpData.setMeasureTime(DateUtils.now());
			this.bpData.setLevel(HealthScore.scoreBloodPressure(
					this.bpData.getHighPressure(), this.bpData
							.getLowPressure()));
			BpApi.saveToLocal(this.context, this.bpData);
			if (this.listener != null)
				this.listener.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
		} else if (str.equals("200")) {
			// On 200, the first returned record supplies the server id and the server's
			// createTime, which replaces the local measure time, and the upload state becomes 1.
			ParsedRecord localUserRecord = (ParsedRecord) localList.get(0);
			String id = localUserRecord.lookup("id");
			String createdTime = localUserRecord.lookup("createTime");
			this.bpData.setServerId(id);
			this.bpData.setUploadState(1);
			this.bpData.setMeasureTime(createdTime);
			this.bpData.setLevel(HealthScore.scoreBloodPressure(
					this.bpData.getHighPressure(), this.bpData
							.getLowPressure()));
			BpApi.saveToLocal(this.context, this.bpData);
			// Success passes a null list, so listeners can't rely on the list argument on this
			// path.
			if (this.listener != null)
				this.listener.onLoadSuccess(null, this.bpData);
		} else if (str.equals("601")) {
			this.bpData.setUploadState(0);
			this.bpData.setMeasureTime(DateUtils.now());
			this.bpData.setLevel(HealthScore.scoreBloodPressure(
					this.bpData.getHighPressure(), this.bpData
							.getLowPressure()));
			BpApi.saveToLocal(this.context, this.bpData);
			if (this.listener != null)
				this.listener.onLoadFailed(CONNECTSTATE.CONNECT_601);
		} else {
			this.bpData.setUploadState(0);
			this.bpData.setMeasureTime(DateUtils.now());
			this.bpData.setLevel(HealthScore.scoreBloodPressure(
					this.bpData.getHighPressure(), this.bpData
							.getLowPressure()));
			BpApi.saveToLocal(this.context, this.bpData);
			if (this.listener != null)
				this.listener.onLoadFailed(CONNECTSTATE.CONNECT_600);
		}
	}
}
