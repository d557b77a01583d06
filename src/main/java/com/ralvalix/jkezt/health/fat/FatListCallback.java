/*
 * Handles paged list loads for the owning FatTreadLoadTask's screen. It merges each page into the
 * shared dataList and sorts it, then refreshes the adapter and chart and stops the loading
 * indicator. AppState.useUiThread decides whether that UI work runs directly or is posted through
 * FatListUiUpdater or FatRefreshRunnable.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class FatListCallback implements FatSaveCallback {
	final FatTreadLoadTask owner;

	FatListCallback(FatTreadLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onUploadError(CONNECTSTATE state) {
		if (AppState.useUiThread) {
			this.owner.tread.runOnUiThread(new FatRefreshRunnable(this));
		} else {
			this.owner.tread.stopListLoading();
		}
	}

	@Override
	public final void onUploadSuccess(List<FatData> records, FatData latest) {
		// The first page replaces whatever was shown before.
		if (this.owner.index == 0) {
			// Removing the list from itself empties it, so page 0 starts from a clean list.
			this.owner.tread.dataList.removeAll(this.owner.tread.dataList);
		}

		this.owner.tread.dataList.addAll(records);
		// Sorting after every merge keeps the combined pages in threadAdapter order, whatever
		// order the pages arrived in.
		Collections.sort(this.owner.tread.dataList, this.owner.tread.threadAdapter);
		if (AppState.useUiThread) {
			this.owner.tread.runOnUiThread(new FatListUiUpdater(this));
		} else {
			this.owner.tread.listAdapter.updateData(this.owner.tread.dataList, this.owner.tread.fatType);
			this.owner.tread.updateChart();
			if (this.owner.index == 0) {
				this.owner.tread.scheduleDelayedTask(10);
			}

			this.owner.tread.stopListLoading();
		}

	}
}
