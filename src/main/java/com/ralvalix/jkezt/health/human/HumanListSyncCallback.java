/*
 * Stores a downloaded list of human-scale records locally. On code 200 each record is converted to
 * HumanData and, inside one DAO transaction, inserted when its server id is not yet stored. The
 * new records and the first record are then passed to onLoaded. Any other code reports
 * CONNECT_600, and a transport error reports CONNECT_ERROR.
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
 * Human scale list sync callback - stores downloaded records locally.
 */
final class HumanListSyncCallback implements ConnectListener {

	final Context context;
	final HumanDataCallback callback;

	HumanListSyncCallback(Context context, HumanDataCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onFinish(ConnectStatus cs, ResponseData response) {
		List<?> list = response.getRecords();
		String code = response.getCode();
		// Comparing from the literal sends a null code to the CONNECT_600 branch instead of
		// throwing.
		if ("200".equals(code)) {
			List<HumanData> newRecords = new ArrayList<HumanData>();
			HumanScaleDao dao = new HumanScaleDao(context);
			dao.beginTransaction();

			HumanData lastData = null;
			for (int i = 0; i < list.size(); i++) {
				HumanData data = new HumanData();
				ParsedRecord bean = (ParsedRecord) list.get(i);
				String serverId = bean.lookup("id");
				data.setServerId(serverId);
				// Weight and height arrive scaled by 100: "6000" and "160" give 60.0 and 1.6, for
				// a BMI of about 23.44. Unlike the fetch callback, this one stores the weight
				// unformatted.
				float weight = (float) (NumberUtils.parseDouble(bean.lookup("weight")) / 100.0);
				data.setWeight(weight + "");

				float height = (float) (NumberUtils.parseDouble(bean.lookup("height")) / 100.0);
				data.setDevice(bean.lookup("height"));

				String time = bean.lookup("createTime");

				float meterBMI = weight / (height * height);
				data.setBmi(meterBMI + "");
				data.setTime(time);
				data.setBmiLevel(HealthScore.classifyBmi(meterBMI));

				if (i == 0) {
					lastData = data;
				}

				HumanData resultData = dao.findById(serverId);
				if (resultData == null) {
					newRecords.add(data);
					dao.insert(data);
				}
			}

			dao.commitTransaction();
			if (callback != null) {
				callback.onLoaded(newRecords, lastData);
			}
		} else {
			if (callback != null) {
				callback.onStatus(CONNECTSTATE.CONNECT_600);
			}
		}
	}

	@Override
	public void onError(ConnectStatus cs, Exception err) {
		if (callback != null) {
			callback.onStatus(CONNECTSTATE.CONNECT_ERROR);
		}
	}
}
