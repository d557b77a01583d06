/*
 * Handles the server reply for a UA record. On code "200" it copies the "id" field of the first
 * returned record into the data, marks it uploaded, recomputes its level from the result, and
 * stores it locally before passing it to the listener. A null code, any other code or a connection
 * error only reports CONNECT_ERROR, and the data is then neither changed nor stored. Every
 * listener call is skipped when no listener was given.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

/**
 * @ClassName: FetchCallback 
 * @Description: TODO(UA获取服务器返回数据回调) 
 */
final class FetchCallback implements ConnectListener {
	
	final UaResultListener listener;
	final UaData data;
	final Context context;
	
	FetchCallback(UaResultListener listener, UaData data, Context context){
		this.listener = listener;
		this.data = data;
		this.context = context;
	}

	@Override
	public final void onError(ConnectStatus connectStatus, Exception e) {
		if (listener != null) {
			listener.notifyState(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public final void onFinish(ConnectStatus connectStatus, ResponseData responseData) {
		List list = responseData.getRecords();
		String resCode = responseData.getCode();

		if (resCode == null) {
			if (listener != null) {
				listener.notifyState(CONNECTSTATE.CONNECT_ERROR);
			}
		} else if (resCode.equals("200")) {
			ParsedRecord result = (ParsedRecord) list.get(0);
			String serverId = result.lookup("id");

			data.setServerId(serverId);
			data.setUploadState(1);
			data.setLevel(UaDataApi.classifyUaLevel(NumberUtils.parseFloat(data.getResult())));
			UaDataApi.persistData(context, data);
			
			if (listener != null) {
				listener.notifyData(null, data);
			}
		} else if (listener != null) {
			listener.notifyState(CONNECTSTATE.CONNECT_ERROR);
		}
	}
}
