/*
 * Turns the key-value response of an article-content request into a single HealthInfoData and
 * passes it to the DetailCallback. Error statuses, a missing code and any code other than "200"
 * become onError. The callback may be null, and results are then dropped.
 */
package com.ralvalix.jkezt.healthinfo.network;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.KeyValue;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

import java.util.List;

final class DetailResponseHandler implements ConnectListener {
	
	final HealthInfoClient client;
	final DetailCallback callback;
	
	DetailResponseHandler(HealthInfoClient healthInfoClient, DetailCallback callback) {
		this.client = healthInfoClient;
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectStatus status, Exception exception) {
		if (callback != null) {
			callback.onError();
		}
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData response) {
		// Keys are matched exactly. Unknown keys are skipped, and a key that is absent leaves its
		// field unset.
		List itemList = response.getKeyValues();
		String code = response.getCode();
		if (code != null) {
			if (code.equals("200")) {
				HealthInfoData item = new HealthInfoData();
				for(int i = 0; i < itemList.size(); i++){
					KeyValue keyvalue = (KeyValue) itemList.get(i);
					// The article id is stored in the link field, the same place list items keep
					// their id.
					if(keyvalue.getKey().equals("id")){
						item.setLink(keyvalue.getValue());
					}
					if(keyvalue.getKey().equals("ktitle")){
						item.setTitle(keyvalue.getValue());
					}
					if(keyvalue.getKey().equals("kcontent")){
						item.setContent(keyvalue.getValue());
					}
					if(keyvalue.getKey().equals("kpath")){
						item.setExtra(keyvalue.getValue());
					}
					if(keyvalue.getKey().equals("ndate")){
						item.setTime(keyvalue.getValue());
					}
					// Both "knhit" and "author" write the author field, so the one later in the
					// list wins. For example, with "knhit" followed by "author", the author text
					// is kept.
					if(keyvalue.getKey().equals("knhit")){
						item.setAuthor(keyvalue.getValue());
					}
					if(keyvalue.getKey().equals("source")){
						item.setSource(keyvalue.getValue());
					}
					if(keyvalue.getKey().equals("author")){
						item.setAuthor(keyvalue.getValue());
					}
				}
				if (callback != null) {
					callback.onSuccess(item);
				}
			} else if (callback != null) {
				callback.onError();
			}
		} else if (callback != null) {
			callback.onError();
		}
	}
}
