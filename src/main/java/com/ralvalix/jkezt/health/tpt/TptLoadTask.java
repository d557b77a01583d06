/*
 * Deferred page load: when run, asks TptRequests for the stored page and query, handing the result
 * to a TptMainLoadCallback built around this task.
 */
package com.ralvalix.jkezt.health.tpt;

final class TptLoadTask implements Runnable {
	
	final TptMain owner;
	final int position;
	final String tag;
	final boolean refresh;
	
	TptLoadTask(TptMain bpMainActivity, int page, String query, boolean refreshFlag) {
		owner = bpMainActivity;
		position = page;
		tag = query;
		refresh = refreshFlag;
	}
	
	@Override
	public final void run() {
		
		TptRequests.loadPageList(owner, position, tag, new TptMainLoadCallback(this));
	}
}
