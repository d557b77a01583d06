/*
 * Applies a page-load result to BpTread. It merges the new records into allRecords, sorts them
 * with the activity's repository comparator and copies them into filteredRecords, then refreshes
 * the adapter, chart and loading state. The refresh runs directly, or is posted as
 * BpLoadUiRunnable when AppState.useUiThread is set.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class BpLoadResultListener implements BpLoadCallback2 {
	BpLoadResultListener(BpLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadSuccess(final List<BpData> loadedRecords, final BpData latest) {
		if (owner.loadMode == 0) {
			// Removing a list from itself empties it, so in mode 0 the load replaces the records
			// instead of extending them.
			owner.activity.allRecords.removeAll(owner.activity.allRecords);
		}
		owner.activity.allRecords.addAll(loadedRecords);
		Collections.sort(owner.activity.allRecords,
				owner.activity.repository);
		owner.activity.filteredRecords
				.removeAll(owner.activity.filteredRecords);
		owner.activity.filteredRecords.addAll(owner.activity.allRecords);
		// The list changes above run on the calling thread either way; only the view steps are
		// posted, and BpLoadUiRunnable repeats the else branch, so both must change together.
		if (AppState.useUiThread) {
			owner.activity.runOnUiThread(new BpLoadUiRunnable(this));
		} else {
			owner.activity.adapter.setData(owner.activity.filteredRecords);
			owner.activity.updateChart(owner.activity.filteredRecords);
			if (owner.loadMode == 0) {
				owner.activity.scheduleRefresh(10);
			}
			BpApi.saveTimeChoiceFlag(owner.activity, false);
			owner.activity.stopLoading();
		}
	}

	@Override
	public void onLoadFailed(final CONNECTSTATE connectState) {
		// Failure only stops loading, on the UI thread through BpHideLoadingRunnable when
		// useUiThread is set.
		if (AppState.useUiThread) {
			owner.activity.runOnUiThread(new BpHideLoadingRunnable(this));
		} else {
			owner.activity.stopLoading();
		}
	}

	final BpLoadTask owner;
}
