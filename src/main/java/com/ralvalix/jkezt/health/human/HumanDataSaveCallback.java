/*
 * Handles the reply to uploading one HumanData record and saves it locally in every outcome. On
 * code 200 it takes the server id and the reformatted server createTime, marks uploadState 1 and
 * reports the record through onLoaded. On a null, 601 or other code, or on a transport error, it
 * marks uploadState 0, stamps the current time and reports a status instead.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

final class HumanDataSaveCallback implements ConnectListener {

	final HumanData data;
	final Context context;
	final HumanDataCallback callback;

	HumanDataSaveCallback(HumanData data, Context context, HumanDataCallback callback) {
		this.data = data;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onFinish(ConnectStatus connectStatus, ResponseData data) {
		List<?> resultList = data.getRecords();
		String responseCode = data.getCode();

		// A null code is handled like a server failure: the record is stored as not uploaded and
		// reported as CONNECT_600, not CONNECT_ERROR.
		if (responseCode == null) {
			this.data.setUploadState(0);
			this.data.setTime(DateUtils.now());
			// bmiLevel is recomputed from the stored BMI string before saving so that the saved
			// level matches it. onError skips this step.
			this.data.setBmiLevel(HealthScore.classifyBmi(NumberUtils.parseFloat(this.data.getBmi())));
			HumanApi.saveLocal(context, this.data);
			if (callback != null) {
				callback.onStatus(CONNECTSTATE.CONNECT_600);
			}
		} else if (responseCode.equals("200")) {
			// Expects the 200 response to carry at least one record, whose id and createTime
			// become the local server id and time.
			ParsedRecord record = (ParsedRecord) resultList.get(0);
			String id = record.lookup("id");
			String time = record.lookup("createTime");
			String formattedTime = DateUtils.formatDateTime(DateUtils.parseDate(time));

			this.data.setServerId(id);
			this.data.setUploadState(1);
			this.data.setTime(formattedTime);
			this.data.setBmiLevel(HealthScore.classifyBmi(NumberUtils.parseFloat(this.data.getBmi())));
			HumanApi.saveLocal(context, this.data);
			if (callback != null) {
				callback.onLoaded(null, this.data);
			}
		} else if (responseCode.equals("601")) {
			this.data.setUploadState(0);
			this.data.setTime(DateUtils.now());
			this.data.setBmiLevel(HealthScore.classifyBmi(NumberUtils.parseFloat(this.data.getBmi())));
			HumanApi.saveLocal(context, this.data);
			if (callback != null) {
				callback.onStatus(CONNECTSTATE.CONNECT_601);
			}
		} else {
			this.data.setUploadState(0);
			this.data.setTime(DateUtils.now());
			this.data.setBmiLevel(HealthScore.classifyBmi(NumberUtils.parseFloat(this.data.getBmi())));
			HumanApi.saveLocal(context, this.data);
			if (callback != null) {
				callback.onStatus(CONNECTSTATE.CONNECT_600);
			}
		}
	}

	@Override
	public void onError(ConnectStatus cs, Exception err) {
		this.data.setUploadState(0);
		this.data.setTime(DateUtils.now());
		HumanApi.saveLocal(context, this.data);
		if (callback != null) {
			callback.onStatus(CONNECTSTATE.CONNECT_ERROR);
		}
	}
}
