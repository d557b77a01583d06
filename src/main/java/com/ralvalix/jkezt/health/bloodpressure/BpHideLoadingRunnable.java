/*
 * Stops BpTread's loading indicator when posted to the UI thread after a failed page load.
 */
package com.ralvalix.jkezt.health.bloodpressure;

final class BpHideLoadingRunnable implements Runnable {
	BpHideLoadingRunnable(BpLoadResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.activity.stopLoading();
	}

	final BpLoadResultListener owner;
}
