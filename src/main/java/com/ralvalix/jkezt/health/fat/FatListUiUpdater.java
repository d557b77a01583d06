package com.ralvalix.jkezt.health.fat;

/**
 * Runs on the UI thread the same steps as the direct branch of FatListCallback.onUploadSuccess;
 * both need to be changed together.
 */
final class FatListUiUpdater implements Runnable {
	final FatListCallback owner;

	FatListUiUpdater(FatListCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.tread.listAdapter.updateData(this.owner.owner.tread.dataList, this.owner.owner.tread.fatType);
		this.owner.owner.tread.updateChart();
		if (this.owner.owner.index == 0) {
			// Only the first page schedules the 10-unit delayed task.
			this.owner.owner.tread.scheduleDelayedTask(10);
		}

		this.owner.owner.tread.stopListLoading();
	}
}
