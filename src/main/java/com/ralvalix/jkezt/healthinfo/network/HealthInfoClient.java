/*
 * Both requests build a form-encoded parameter string, describe the expected response shape with
 * RequestParams, and post asynchronously through ConnectUtils to port 80 of AppState.serverHost.
 * The list request expects repeated item records and passes them to a ListResponseHandler. The
 * detail request expects single values and passes them to a DetailResponseHandler. The context is
 * kept for the list handler's database access.
 */
package com.ralvalix.jkezt.healthinfo.network;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * Requests the health information list and article content from the server.
 */
public final class HealthInfoClient {
	
	Context context;
	
	public HealthInfoClient(Context context) {
		this.context = context;
	}

	public final void loadMessageList(final int type, final int page, String time, final ListCallback listener) {
		String method = "http://" + AppState.serverHost + ":" + 80 + "/jkezapp/findMsgListV2";
		StringBuilder param = new StringBuilder();
		param.append("type=").append("" + 1);
		param.append("&page=").append("" + page);
		// Each page holds 20 items, and createTime is sent only when a time is given.
		param.append("&size=").append("" + 20);
		if (time!=null) {
			param.append("&createTime=").append(time);
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("URL:").append(method).append("?").append(param.toString());
		
		RequestParams params = new RequestParams();
		params.setListKeys(new String[]{"item"});
		// These field names are the keys that ListResponseHandler looks up in each record.
		params.setFieldNames(new String[]{"id","ktitle","ndate","knhit","imgUrl","csummary"});
		params.setResultKey("success");
		
		// the server is always asked for type 1, so cached data is stored under type 1 as well
		ConnectUtils.postModelAsync(method, param.toString(), params, new ListResponseHandler(this, page, 1, listener));
	}

	public final void loadMessageDetail(String id, DetailCallback callback) {
		String method = "http://" + AppState.serverHost + ":" + 80 + "/jkezapp/findMsgContentV2";
		StringBuilder param = new StringBuilder();
		param.append("id=").append(id);
		
		StringBuilder sb = new StringBuilder();
		sb.append("URL:").append(method).append("?").append(param.toString());
		RequestParams params = new RequestParams();
		// These value keys are the ones DetailResponseHandler maps onto the article.
		params.setValueKeys(new String[]{"id","knhit","ktitle","kcontent","kpath","ndate","source","author"});
		params.setResultKey("success");
		
		ConnectUtils.postModelAsync(method, param.toString(), params, new DetailResponseHandler(this, callback));
	}

}
