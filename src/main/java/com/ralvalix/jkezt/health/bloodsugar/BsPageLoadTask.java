/*
 * Runnable that fetches one page of records through BsRepository.findPageList, handing itself to a
 * PageLoadCallback so the callback can read page and main when the result arrives.
 */
package com.ralvalix.jkezt.health.bloodsugar;

final class BsPageLoadTask implements Runnable {
	final boolean refresh;
	final String request;
	final int page;
	final BsMain main;
	
	BsPageLoadTask(BsMain bsMain, int page, String request,
			boolean refresh) {
        this.main = bsMain;
		this.page = page;
		this.request = request;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		BsRepository.findPageList(main, page, request, new PageLoadCallback(this));
	}
}
