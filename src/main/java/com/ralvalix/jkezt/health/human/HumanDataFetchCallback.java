/*
 * Handles a download of human-scale history. On code 200 it converts each returned record into
 * HumanData and, inside one DAO transaction, inserts those whose server id is not yet stored. It
 * then passes the inserted list and the first record to the callback. Code 601 reports CONNECT_601
 * and other codes report CONNECT_600.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.database.HumanScaleDao;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Human scale history data download callback.
 */
final class HumanDataFetchCallback implements ConnectListener {

	final Context context;
	final int mode;
	final HumanDataCallback callback;

	HumanDataFetchCallback(Context context, int mode, HumanDataCallback callback) {
		this.context = context;
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public void onFinish(ConnectStatus connectStatus, ResponseData data) {
		List<?> resultList = data.getRecords();
		String responseCode = data.getCode();

		// A null code ends handling silently, so the listener gets neither onLoaded nor onStatus.
		if (responseCode == null) {
			return;
		}

		if (responseCode.equals("200")) {
			HumanScaleDao dao = new HumanScaleDao(context);
			dao.beginTransaction();

			// mode 0 replaces the local records with the downloaded ones
			if (this.mode == 0) {
				dao.deleteAll();
			}

			HumanData latestData = null;
			List<HumanData> newList = new ArrayList<HumanData>();
			for (int i = 0; i < resultList.size(); i++) {
				HumanData humanData = new HumanData();
				ParsedRecord record = (ParsedRecord) resultList.get(i);

				String id = record.lookup("id");
				humanData.setServerId(id);
				// Weight and height arrive scaled by 100: "7050" becomes 70.5 and "175" becomes
				// 1.75, giving a BMI of 70.5 / 3.0625 ≈ 23.02.
				float weight = (float) (NumberUtils.parseDouble(record.lookup("weight")) / 100.0);
				humanData.setWeight(NumberUtils.formatOneDecimal(weight));
				float height = (float) (NumberUtils.parseDouble(record.lookup("height")) / 100.0);
				humanData.setDevice(record.lookup("height"));
				humanData.setTime(record.lookup("createTime"));

				float bmi = weight / (height * height);
				humanData.setBmi(bmi + "");
				humanData.setBmiLevel(HealthScore.classifyBmi(bmi));

				// The first record in response order becomes latestData, whether or not it is
				// newly inserted.
				if (i == 0) {
					latestData = humanData;
				}

				// A server id that is already stored is skipped. After deleteAll, only rows
				// inserted earlier in this loop can match.
				HumanData existing = dao.findById(id);
				if (existing == null) {
					newList.add(humanData);
					dao.insert(humanData);
				}
			}

			dao.commitTransaction();
			if (callback != null) {
				callback.onLoaded(newList, latestData);
			}
		} else if (responseCode.equals("601")) {
			if (callback != null) {
				callback.onStatus(CONNECTSTATE.CONNECT_601);
			}
		} else if (callback != null) {
			callback.onStatus(CONNECTSTATE.CONNECT_600);
		}
	}

	@Override
	public void onError(ConnectStatus connectStatus, Exception e) {
		if (callback != null) {
			callback.onStatus(CONNECTSTATE.CONNECT_ERROR);
		}
	}
}
