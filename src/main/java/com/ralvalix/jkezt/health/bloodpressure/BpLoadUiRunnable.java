/*
 * UI-thread half of BpLoadResultListener.onLoadSuccess: binds the already rebuilt filtered list to
 * the adapter and chart, schedules a refresh after a mode 0 load, stores a false time-choice flag
 * and stops loading.
 */
package com.ralvalix.jkezt.health.bloodpressure;

final class BpLoadUiRunnable implements Runnable {
	BpLoadUiRunnable(BpLoadResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.activity.adapter.setData(owner.owner.activity.filteredRecords);
		owner.owner.activity.updateChart(owner.owner.activity.filteredRecords);
		if (owner.owner.loadMode == 0) {
			owner.owner.activity.scheduleRefresh(10);
		}
		BpApi.saveTimeChoiceFlag(owner.owner.activity, false);
		owner.owner.activity.stopLoading();
	}

	final BpLoadResultListener owner;
}
