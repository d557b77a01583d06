/*
 * Handles the reply to a blood sugar load request. On code "200" it turns each parsed record into
 * a BsData and stores the records whose server id is not yet in the local table, all in one
 * transaction. It then hands the newly stored rows and the first record to the listener. Code
 * "601", any other non-null code, and connection errors become state changes on the same listener.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.database.BsDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据的加载回调
 * 
 */
final class BsDataLoadCallback implements ConnectListener {
	final Context context;
	/**
	 * A type of 0 makes the reply replace local data: the table is emptied before records are
	 * written.
	 */
	final int type;
	final BsLoadListener callback;

	BsDataLoadCallback(Context context, int type, BsLoadListener callback) {
		this.context = context;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectUtils.ConnectStatus cs, Exception e) {
		if (null != callback)
			callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);

	}

	@Override
	public final void onFinish(ConnectUtils.ConnectStatus cs, ResponseData reData) {

		List<ParsedRecord> obj = reData.getRecords();
		String resultCode = reData.getCode();

		// A reply with no code returns here without any callback, so the listener hears nothing.
		if (null == resultCode)
			return;
		if (resultCode.equals("200")) {
			List<BsData> temp = new ArrayList<BsData>();
			int timeType = -2;
			float value = 0;
			String serverId = "";
			String time = "";
			int size = obj.size();
			BsData lastData = null;
			BsDao successResp = new BsDao(context);
			successResp.beginTransaction();
			// Deleting inside the same transaction means the duplicate check below finds no stored
			// rows for a full reload.
			if (type == 0) {
				successResp.deleteAll();
			}
			for (int i = 0; i < size; i++) {
				BsData data = new BsData();

				ParsedRecord record = obj.get(i);

				serverId = record.lookup("id");

				data.setServerId(serverId);

				// bds arrives as an integer in tenths: "56" becomes 56 / 10.0 = 5.6.
				value = (float) (NumberUtils.parseInt(record.lookup("bds")) / 10.0);

				data.setValue(value + "");
				timeType = NumberUtils.parseInt(record.lookup("mensType"));

				data.setTimeType(timeType);
				time = record.lookup("createTime");
				data.setDateTime(time);
				data.setMealFlag(HealthScore.scoreGlucose(value, timeType));

				// lastData is the first record of the reply, kept even if that record was already
				// stored.
				if (i == 0)
					lastData = data;
				// Records whose server id is already stored are skipped, so temp holds only newly
				// inserted rows.
				BsData tmp = successResp.getBsById(serverId);

				if (null == tmp) {

					temp.add(data);
					successResp.insert(data);
				}

			}
			successResp.commitTransaction();

			if (null != callback)
				callback.onDataLoaded(temp, lastData);
		} else if (resultCode.equals("601")) {
			if (null != callback)
				callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_601);
		} else {

			if (null != callback)
				callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_600);
		}

	}

}
