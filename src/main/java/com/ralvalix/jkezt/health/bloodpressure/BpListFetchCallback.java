/*
 * Turns a server response of blood pressure records into BpData objects, stores the ones not yet
 * in the local database and reports the result to an optional load callback. Each record's id,
 * pcp, pdp, pm and createTime fields fill the server id, high pressure, low pressure, pulse and
 * measure time, and the level is scored from the two pressures. The inserts run inside one
 * database transaction that is opened before the loop and committed after it.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.Context;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.database.BpDao;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

final class BpListFetchCallback implements ConnectListener {
	final Context context;
	final BpLoadCallback2 callback;

	BpListFetchCallback(Context paramContext,BpLoadCallback2 cb) {
		this.context = paramContext;
		this.callback = cb;
	}

	public final void onError(ConnectStatus paramConnectStatus,
			Exception paramException) {
		// A connection error is reported as CONNECT_ERROR, and nothing is written locally.
		if (this.callback != null)
			this.callback.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
	}

	public final void onFinish(ConnectStatus paramConnectStatus,
			ResponseData paramInfo) {
		List localList = ((ResponseData) paramInfo).getRecords();
		// Any code other than 200 is reported as CONNECT_600 without touching the database.
		if ("200".equals(((ResponseData) paramInfo).getCode())) {
			List localArrayList = new ArrayList();
			BpDao bpDao = new BpDao(this.context);
			bpDao.beginTransaction();
			BpData localBpData = null;
			int i = 0;
			while (i < localList.size()) {
				BpData bpData = new BpData();
				ParsedRecord localUserRecord = (ParsedRecord) localList.get(i);
				String recordId = localUserRecord.lookup("id");
				bpData.setServerId(recordId);
				bpData.setHighPressure(NumberUtils.parseInt(localUserRecord
						.lookup("pcp")));
				bpData.setLowPressure(NumberUtils.parseInt(localUserRecord
						.lookup("pdp")));
				bpData.setPulse(NumberUtils.parseInt(localUserRecord
						.lookup("pm")));
				bpData.setMeasureTime(localUserRecord.lookup("createTime"));
				bpData.setLevel(HealthScore.scoreBloodPressure(
						bpData.getHighPressure(), bpData.getLowPressure()));
				// The first parsed record is kept for the callback even when it is already stored
				// locally, so it may not be in the returned list.
				if (i == 0)
					localBpData = bpData;
				// Records are skipped by server id when they already exist, so repeating the same
				// fetch adds nothing; only new records reach the list passed to onLoadSuccess.
				if (bpDao.getBpById(recordId) == null) {
					localArrayList.add(bpData);
					bpDao.insert(bpData);
				}
				i++;
			}
			bpDao.commitTransaction();
			// With no records, the callback gets an empty list and a null record.
			if (this.callback != null)
				this.callback.onLoadSuccess(localArrayList, localBpData);
		} else if (this.callback != null) {
			this.callback.onLoadFailed(CONNECTSTATE.CONNECT_600);
		}
	}
}
