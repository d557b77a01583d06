package com.ralvalix.jkezt.health.fat;

final class FatListUiUpdater implements Runnable {
	final FatListCallback owner;

	FatListUiUpdater(FatListCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.tread.adapter.setData(this.owner.owner.tread.dataList, this.owner.owner.tread.dataHelper);
		this.owner.owner.tread.refreshThreadViews();
		if (this.owner.owner.index == 0) {
			this.owner.owner.tread.scheduleScroll(10);
		}

		this.owner.owner.tread.dismissLoading();
	}
}
