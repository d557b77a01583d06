/*
 * Handles the server reply to a cholesterol record upload and saves the record locally through
 * CholAdapter in every outcome, then reports to the optional CholStateListener. On code "200" the
 * record takes the server's id and time, gets upload state 1 and is given its classification
 * results. Any failure keeps the record with upload state 0 and the local time.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

/**
 * 数据上传后回调类
 */
final class CholDataRequestCallback implements ConnectListener {
	final CholData data;
	final Context context;
	final CholStateListener callback;

	/**
	 * 构造方法
	 */
	CholDataRequestCallback(final CholData data, final Context context,
                            final CholStateListener callback) {
		this.data = data;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectUtils.ConnectStatus code, Exception t) {
		// A network failure still keeps the record: it is saved as not uploaded and stamped with
		// the local time.
		data.setUploadState(0);
		data.setCreateTime(DateUtils.now());
		CholAdapter.saveCholData(context, data);

		if (callback != null) {
			callback.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public final void onFinish(ConnectUtils.ConnectStatus code,
                               ResponseData response) {
		List<ParsedRecord> list = response.getRecords();
		String state = response.getCode();
		// Only code "200" counts as success. The response must hold at least one record, since
		// list.get(0) throws on an empty list.
		if (state != null && state.equals("200")) {
			ParsedRecord  item = list.get(0);
			String id = item.lookup("id");
			String createTime = item.lookup("createTime");

			data.setServerId(id);
			data.setUploadState(1);
			data.setCreateTime(createTime);
			// HealthScore classifies each parsed measurement string: total cholesterol goes into
			// stage, HDL into level (its score also uses the user's sex), LDL into flag,
			// triglycerides into deviceType and the TC/HDL ratio into source.
			data.setStage(HealthScore.classifyTotalCholesterol(NumberUtils
					.parseFloat(data.getTc())));
			data.setLevel(HealthScore.scoreHdl(
					NumberUtils.parseFloat(data.getHdl()), AppState.userInfo.getSex()));
			data.setFlag(HealthScore.classifyLdl(NumberUtils
					.parseFloat(data.getLdl())));
			data.setDeviceType(HealthScore.classifyTriglyceride(NumberUtils
					.parseFloat(data.getTg())));
			data.setSource(HealthScore.classifyTcHdlRatio(NumberUtils
					.parseFloat(data.getTcHdlRatio())));
			CholAdapter.saveCholData(context, data);
			if (callback != null) {
				// The list argument is null here, so receivers must read the updated record from
				// the second argument.
				callback.onDataLoaded(null, data);
			}
		}else if("601".equals(state)) {
			data.setUploadState(0);
			data.setCreateTime(DateUtils.now());
			data.setStage(HealthScore.classifyTotalCholesterol(NumberUtils
					.parseFloat(data.getTc())));

			CholAdapter.saveCholData(context, data);
			if (callback != null) {
				callback.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_601);
			}
		} else {
			// Any other code, null included, is saved as not uploaded with only stage classified,
			// and is reported as CONNECT_600.
			data.setUploadState(0);
			data.setCreateTime(DateUtils.now());
			data.setStage(HealthScore.classifyTotalCholesterol(NumberUtils
					.parseFloat(data.getTc())));

			CholAdapter.saveCholData(context, data);
			if (callback != null) {
				callback.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_600);
			}
		}
	}
}
