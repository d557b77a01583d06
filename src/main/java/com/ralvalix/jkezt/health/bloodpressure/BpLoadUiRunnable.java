package com.ralvalix.jkezt.health.bloodpressure;

final class BpLoadUiRunnable implements Runnable {
	BpLoadUiRunnable(BpLoadResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.activity.adapter.setItems(owner.owner.activity.filteredRecords);
		owner.owner.activity.updateChart(owner.owner.activity.filteredRecords);
		if (owner.owner.loadMode == 0) {
			owner.owner.activity.scheduleRefresh(10);
		}
		api.saveTimeChoiceFlag(owner.owner.activity, false);
		owner.owner.activity.hideLoading();
	}

	final BpLoadResultListener owner;
}
