/*
 * Handles the server reply after a UA measurement is saved; every path stores the data locally
 * through UaDataApi.persistData before telling the listener. Code "200" takes the id and
 * createTime from the first returned record and marks the data uploaded (state 1). Code "601", any
 * other code and a connection error mark it not uploaded (state 0) and stamp the current time.
 * Those three cases report CONNECT_601, CONNECT_600 and CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.ua;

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

/**
 * @ClassName: SaveCallback 
 * @Description: TODO(UA保存数据回调) 
 */
final class SaveCallback implements ConnectListener {
	
	final UaData data;
	final Context context;
	final UaResultListener listener;
	
	SaveCallback(UaData data, Context context, UaResultListener listener){
		this.data = data;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onError(ConnectStatus connectStatus, Exception e) {
		// No level is computed on a connection error; only the upload state and the time change
		// before the data is stored.
		data.setUploadState(0);
		data.setMeasureTime(DateUtils.now());
		
		UaDataApi.persistData(context, data);
		
		if (listener != null) {
			listener.notifyState(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public final void onFinish(ConnectStatus connectStatus, ResponseData responseData) {
		List list = responseData.getRecords();
		String code = responseData.getCode();

		if (code != null && code.equals("200")) {
			ParsedRecord result = (ParsedRecord) list.get(0);
			String serverId = result.lookup("id");
			String time = result.lookup("createTime");
			
			data.setServerId(serverId);
			data.setUploadState(1);
			data.setMeasureTime(time);
			data.setLevel(HealthScore.classifyUricAcid(NumberUtils.parseFloat(data.getResult())));
			UaDataApi.persistData(context, data);
			
			if (listener != null) {
				listener.notifyData(null, data);
			}
		} else if ("601".equals(code)) {
			data.setUploadState(0);
			data.setMeasureTime(DateUtils.now());
			data.setLevel(HealthScore.classifyUricAcid(NumberUtils.parseFloat(data.getResult())));
			UaDataApi.persistData(context, data);
			
			if (listener != null) {
				listener.notifyState(CONNECTSTATE.CONNECT_601);
			}
		} else {
			// This branch is reached for any code other than "200" and "601", null included,
			// because "601".equals(code) is false for null.
			data.setUploadState(0);
			data.setMeasureTime(DateUtils.now());
			data.setLevel(HealthScore.classifyUricAcid(NumberUtils.parseFloat(data.getResult())));
			UaDataApi.persistData(context, data);
			
			if (listener != null) {
				listener.notifyState(CONNECTSTATE.CONNECT_600);
			}
		}
	}
}
