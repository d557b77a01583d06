/*
 * Landscape counterpart of FatTreadCallback. It merges a month's new records into the landscape
 * dataList, sorts them with dataHelper, and redraws the trend views. It then scrolls to the latest
 * record. The loading dialog is dismissed on every outcome.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class FatTreadLandscapeCallback implements FatSaveCallback {
	final FatTreadLandscape landscape;

	FatTreadLandscapeCallback(FatTreadLandscape landscape) {
		this.landscape = landscape;
	}

	@Override
	public final void onUploadError(CONNECTSTATE state) {
		if (state == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(this.landscape, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
		}

		this.landscape.loadingDialog.dismissProgress();
	}

	@Override
	public final void onUploadSuccess(List<FatData> records, FatData latest) {
		// An empty result leaves the list and drawn views untouched.
		if (records.size() != 0) {
			this.landscape.dataList.addAll(records);
			Collections.sort(this.landscape.dataList, this.landscape.dataHelper);
			this.landscape.refreshThreadViews();
		}

		this.landscape.scrollToData(latest);
		this.landscape.loadingDialog.dismissProgress();
	}
}
