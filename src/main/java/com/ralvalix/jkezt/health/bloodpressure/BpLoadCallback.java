/*
 * Turns a page-load response into stored records and reports the outcome to a BpLoadCallback2. On
 * code "200" it parses each record, inserts those whose server id the database does not yet hold,
 * and passes that new subset plus the first parsed record to onLoadSuccess. "601" and any other
 * code report failure, and a connection error reports CONNECT_ERROR. Mode 0 empties the table
 * first, so the table is rebuilt from this response alone.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.Context;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.database.BpDao;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

final class BpLoadCallback implements ConnectListener {
	BpLoadCallback(Context context, int mode, BpLoadCallback2 callback) {
		this.context = context;
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public void onError(ConnectStatus status, Exception exception) {
		// Every transport error becomes CONNECT_ERROR; the status and exception are not passed on.
		if (null != callback) {
			callback.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData response) {
		List<ParsedRecord> list = response.getRecords();
		String responseCode = response.getCode();
		// A null code ends the call with no callback at all, neither success nor failure.
		if (null != responseCode) {
			if (responseCode.equals("200")) {
				List<BpData> recordsToAdd = new ArrayList<BpData>();
				BpData latest = null;
				BpDao database = new BpDao(context);
				// The delete and inserts sit between beginTransaction and commitTransaction so
				// they are committed together.
				database.beginTransaction();
				if (0 == mode) {
					database.deleteAll();
				}
				int count = list.size();
				for (int i = 0; i < count; i++) {
					BpData data = new BpData();
					ParsedRecord record = list.get(i);
					// Fields are read by key: id, pcp and pdp for high and low pressure, pm for
					// pulse and createTime for the time, with the numeric ones passed through
					// NumberUtils.parseInt.
					String serverId = record.lookup("id");
					data.setServerId(serverId);
					data.setHighPressure(NumberUtils.parseInt(record
							.lookup("pcp")));
					data.setLowPressure(NumberUtils.parseInt(record
							.lookup("pdp")));
					data.setPulse(NumberUtils.parseInt(record.lookup("pm")));
					data.setMeasureTime(record.lookup("createTime"));
					// The level is computed locally from the two parsed pressures, not read from
					// the response.
					data.setLevel(HealthScore.scoreBloodPressure(
							data.getHighPressure(), data.getLowPressure()));
					// The record at index 0 becomes latest whether or not it is new, and latest
					// stays null for an empty list.
					if (i == 0) {
						latest = data;
					}
					// Records already stored under the same server id are skipped and not
					// returned, so a load that is not mode 0 reports only new rows.
					if (null == database.getBpById(serverId)) {
						recordsToAdd.add(data);
						database.insert(data);
					}
				}
				database.commitTransaction();
				if (null != callback) {
					callback.onLoadSuccess(recordsToAdd, latest);
				}
			} else if (responseCode.equals("601")) {
				if (null != callback) {
					callback.onLoadFailed(CONNECTSTATE.CONNECT_601);
				}
			} else {
				if (null != callback) {
					callback.onLoadFailed(CONNECTSTATE.CONNECT_600);
				}
			}
		}
	}

	final Context context;
	/**
	 * 0 clears the table before inserting; other values add to the stored rows.
	 */
	final int mode;
	final BpLoadCallback2 callback;
}
