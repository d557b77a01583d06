/*
 * Merges a newly loaded batch of blood pressure records into the landscape trend screen, sorts and
 * redraws it, and then scrolls to the given record.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class TreadLandscapeLoadCallback implements BpLoadCallback2 {
	final BpTreadLandscape landscape;

	TreadLandscapeLoadCallback(BpTreadLandscape paramBpTrendHistory) {
		this.landscape = paramBpTrendHistory;
	}

	public final void onLoadFailed(CONNECTSTATE paramConnectStatus) {
		// Only CONNECT_600 shows a no-data toast, and every failure dismisses the loading dialog.
		if (paramConnectStatus == CONNECTSTATE.CONNECT_600)
			Toast.makeText(this.landscape, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
		this.landscape.loadingDialog.dismissProgress();
	}

	public final void onLoadSuccess(List<BpData> paramList,
			BpData paramBloodPressure) {
		// An empty batch skips the merge, the chart update and the saved flag, but the screen
		// still scrolls and dismisses the dialog.
		if (paramList.size() != 0) {
			this.landscape.allRecords.addAll(paramList);
			// All records are sorted with the screen's repository comparator, then filteredRecords
			// is emptied and refilled with the full sorted list before the chart is drawn.
			Collections.sort(this.landscape.allRecords,
					this.landscape.repository);
			this.landscape.filteredRecords
					.removeAll(this.landscape.filteredRecords);
			this.landscape.filteredRecords.addAll(this.landscape.allRecords);
			this.landscape.updateChart(this.landscape.filteredRecords);
			BpApi.saveTimeChoiceFlag(this.landscape, true);
		}
		this.landscape.scrollToRecord(paramBloodPressure);
		this.landscape.loadingDialog.dismissProgress();
	}
}
