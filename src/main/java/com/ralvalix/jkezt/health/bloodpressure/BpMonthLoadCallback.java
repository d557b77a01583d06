/*
 * Handles a date-range load on BpTread, merging any new records into the existing ones instead of
 * replacing them.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/** 根据时间段的加载结果监听器。 */
final class BpMonthLoadCallback implements BpLoadCallback2 {
	BpMonthLoadCallback(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadSuccess(final List<BpData> loadedRecords, final BpData latest) {
		// An empty result leaves the lists, adapter, chart and flag untouched, but the scroll and
		// dismiss below still run.
		if (loadedRecords.size() != 0) {
			activity.allRecords.addAll(loadedRecords);
			Collections.sort(activity.allRecords,
					activity.repository);
			activity.filteredRecords
					.removeAll(activity.filteredRecords);
			activity.filteredRecords
					.addAll(activity.allRecords);
			activity.adapter
					.setData(activity.filteredRecords);
			activity.updateChart(activity.filteredRecords);
			// true here, whereas page loads store false.
			BpApi.saveTimeChoiceFlag(activity, true);
		}
		// latest is the response's first record even if it was already stored, and null for an
		// empty response.
		activity.scrollToRecord(latest);
		activity.loadingDialog.dismissProgress();
	}

	@Override
	public void onLoadFailed(final CONNECTSTATE connectState) {
		// BpLoadCallback reports CONNECT_600 for any code other than 200 and 601; other failures
		// close the dialog with no message.
		if (connectState == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(activity, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
		}
		activity.loadingDialog.dismissProgress();
	}

	final BpTread activity;
}
