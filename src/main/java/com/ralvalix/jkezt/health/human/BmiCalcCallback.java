/*
 * Handles the server reply to uploading one human-scale record. On code 200 it stores the returned
 * server id, marks the record uploaded, recomputes BMI from the stored weight and the current
 * user's height, saves it locally and passes it to onLoaded. A null code, any other code or a
 * transport error reports CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

/**
 * Upload callback that computes the BMI from the stored user height.
 */
final class BmiCalcCallback implements ConnectListener {

	final HumanDataCallback callback;
	final HumanData data;
	final Context context;

	BmiCalcCallback(HumanDataCallback callback, HumanData data, Context context) {
		this.callback = callback;
		this.data = data;
		this.context = context;
	}

	@Override
	public void onFinish(ConnectStatus cs, ResponseData response) {
		List<?> list = response.getRecords();
		String code = response.getCode();
		if (code == null) {
			if (callback != null) {
				callback.onStatus(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}

		if (code.equals("200")) {
			ParsedRecord bean = (ParsedRecord) list.get(0);
			String serverId = bean.lookup("id");
			data.setServerId(serverId);
			data.setUploadState(1);
			float weight = NumberUtils.parseFloat(data.getWeight());
			// The user height is divided by 100, treating it as centimetres: weight 70 and height
			// 175 give 1.75 and 70 / 3.0625 ≈ 22.86. This is float division, so a zero height
			// yields Infinity rather than an exception.
			float height = (float) (AppState.userInfo.getHeight() / 100.0);
			float meterBMI = weight / (height * height);
			data.setBmi(meterBMI + "");
			data.setBmiLevel(HealthScore.classifyBmi(meterBMI));
			HumanApi.saveLocal(context, data);
			if (callback != null) {
				callback.onLoaded(null, data);
			}
		} else if (callback != null) {
			callback.onStatus(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public void onError(ConnectStatus cs, Exception err) {
		if (callback != null) {
			callback.onStatus(CONNECTSTATE.CONNECT_ERROR);
		}
	}
}
