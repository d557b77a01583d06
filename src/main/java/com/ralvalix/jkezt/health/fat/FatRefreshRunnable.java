/*
 * Stops the list loading indicator; it is posted to the UI thread when a page load fails.
 */
package com.ralvalix.jkezt.health.fat;

final class FatRefreshRunnable implements Runnable {
	final FatListCallback owner;

	FatRefreshRunnable(FatListCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.tread.stopListLoading();
	}
}
