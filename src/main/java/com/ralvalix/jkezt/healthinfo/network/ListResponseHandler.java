/*
 * Parses the record list of a message-list response into HealthInfoData items and stores them in
 * HealthInfoDao within one transaction. Only the newly inserted items are passed to the
 * ListCallback. Error statuses, a missing code and any code other than "200" become onError.
 */
package com.ralvalix.jkezt.healthinfo.network;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.database.HealthInfoDao;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

import java.util.ArrayList;
import java.util.List;

final class ListResponseHandler implements ConnectListener {
	
	final HealthInfoClient client;
	final int page;
	final int type;
	final ListCallback listener;
	
	ListResponseHandler(HealthInfoClient healthInfoClient, int page, int type, ListCallback listener) {
		this.client = healthInfoClient;
		this.page = page;
		this.type = type;
		this.listener = listener;
	}

	@Override
	public final void onError(ConnectStatus status, Exception exception) {
		if (listener != null) {
			listener.onError();
		}
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData response) {
		List itemList = response.getRecords();
		String code = response.getCode();
		if (code != null) {
			if (code.equals("200")) {
				List healthList = new ArrayList();
				HealthInfoDao dao = new HealthInfoDao(client.context);
				dao.beginTransaction();

				//delete the local saved data of the same type
				if(page==0){
					dao.deleteByType(type);
				}

				for (int i = 0; i < itemList.size(); i++) {
					HealthInfoData item = new HealthInfoData();
					ParsedRecord record = (ParsedRecord)itemList.get(i);
					item.setLink(record.lookup("id"));
					item.setTitle(record.lookup("ktitle"));
					item.setTime(record.lookup("ndate"));
					item.setAuthor(record.lookup("knhit"));
					item.setImage(record.lookup("imgUrl"));
					item.setSummary(record.lookup("csummary"));
					// Each item records the request type in its level field.
					item.setLevel(type);
					// An id that is already stored is neither reinserted nor returned. The list
					// passed to the callback can therefore be shorter than the page, or empty.
					if(dao.findById(item.getLink()) == null) {
						healthList.add(item);
						dao.insert(item);
					}
				}

				dao.commitTransaction();

				if (listener != null) {
					listener.onSuccess(healthList);
				}
			} else if (listener != null) {
				listener.onError();
			}
		} else if (listener != null) {
			listener.onError();
		}
	}
}
