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
			this.owner.tread.dismissLoading();
		}
	}

	@Override
	public final void onUploadSuccess(List<FatData> records, FatData latest) {
		// The first page replaces whatever was shown before.
		if (this.owner.index == 0) {
			this.owner.tread.dataList.removeAll(this.owner.tread.dataList);
		}

		this.owner.tread.dataList.addAll(records);
		Collections.sort(this.owner.tread.dataList, this.owner.tread.dateComparator);
		if (AppState.useUiThread) {
			this.owner.tread.runOnUiThread(new FatListUiUpdater(this));
		} else {
			this.owner.tread.adapter.setData(this.owner.tread.dataList, this.owner.tread.dataHelper);
			this.owner.tread.refreshThreadViews();
			if (this.owner.index == 0) {
				this.owner.tread.scheduleScroll(10);
			}

			this.owner.tread.dismissLoading();
		}

	}
}
