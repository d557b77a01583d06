/*
 * Starts a page-list load through BpApi for the given mode and initial period, with a fresh
 * BpLoadResultListener that reads this task's activity and mode back when the result arrives.
 */
package com.ralvalix.jkezt.health.bloodpressure;

final class BpLoadTask implements Runnable {
	BpLoadTask(BpTread activity, int loadMode, String initialPeriod,
			boolean fromNetwork) {
		this.activity = activity;
		this.loadMode = loadMode;
		this.initialPeriod = initialPeriod;
		this.fromNetwork = fromNetwork;
	}

	@Override
	public void run() {
		BpApi.loadPageList(activity, loadMode, initialPeriod,
				new BpLoadResultListener(this));
	}

	final BpTread activity;
	final int loadMode;
	final String initialPeriod;
	final boolean fromNetwork;
}
