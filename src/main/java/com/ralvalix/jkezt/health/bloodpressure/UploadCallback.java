/*
 * Reports the outcome of a manual upload to the main screen with toasts, and in both outcomes adds
 * a reading to the shared records list and re-sorts it.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/************************************************
 * 手动上传血压测量数据回调
 *
 */
final class UploadCallback implements BpLoadCallback2 {

	final BpMain main;
	final BpData data;

	UploadCallback(BpMain main, BpData data) {
		this.main = main;
		this.data = data;
	}

    @Override
    public final void onLoadFailed(CONNECTSTATE errorCode) {
    	// Code 601 shows an extra toast before the general failure toast. The reading passed to
    	// the constructor is then added to the list.
    	if (errorCode == CONNECTSTATE.CONNECT_601) {
			Toast.makeText(main, "\u4e0d\u662f\u6211\u4eec\u7684\u8bbe\u5907\uff01", Toast.LENGTH_SHORT).show();
		}
		Toast.makeText(main, "\u6570\u636e\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_SHORT).show();

    	main.records.add(data);
		Collections.sort(main.records, main.comparator);

    }

	@Override
	public final void onLoadSuccess(List<BpData> data, BpData record) {
		Toast.makeText(main, "\u6570\u636e\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();

    	// On success the record passed to onLoadSuccess is added, not the reading given to the
    	// constructor.
    	main.records.add(record);
		Collections.sort(main.records, main.comparator);
	}

}
