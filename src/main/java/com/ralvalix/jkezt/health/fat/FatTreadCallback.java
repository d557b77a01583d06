/*
 * Applies a month's load to the portrait FatTread screen. New records are appended, sorted and
 * shown in the list and chart, and the view then scrolls to the reported latest record. Both
 * outcomes close the loading dialog.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class FatTreadCallback implements FatSaveCallback {
	final FatTread tread;

	FatTreadCallback(FatTread tread) {
		this.tread = tread;
	}

	@Override
	public final void onUploadError(CONNECTSTATE state) {
		// CONNECT_600 means a non-"200" reply, shown as "the selected month has no data". Other
		// errors close the dialog without a message.
		if (state == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(this.tread, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
		}

		this.tread.loadingDialog.dismissProgress();
	}

	@Override
	public final void onUploadSuccess(List<FatData> records, FatData latest) {
		if (records.size() != 0) {
			this.tread.dataList.addAll(records);
			Collections.sort(this.tread.dataList, this.tread.threadAdapter);
			this.tread.listAdapter.updateData(this.tread.dataList, this.tread.fatType);
			this.tread.updateChart();
		}

		// Runs even when nothing new arrived, so latest may be a record already listed, or null
		// for an empty response.
		this.tread.scrollToData(latest);
		this.tread.loadingDialog.dismissProgress();
	}
}
