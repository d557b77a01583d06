/*
 * Runnable that starts one page load of the temperature list and hands itself to a
 * TptPageLoadCallback, so the reply can reach both the screen and the page number.
 */
package com.ralvalix.jkezt.health.tpt;

final class TptPageLoadTask implements Runnable {

    final TptTread tread;
    final int page;
    /**
     * When not null, createTime is sent as the createTime filter of the request.
     */
    final String createTime;
    final boolean refresh;

    TptPageLoadTask(TptTread tread, int page, String createTime, boolean refresh) {
        this.tread = tread;
        this.page = page;
        this.createTime = createTime;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        TptRequests.loadPageList(tread, page, createTime, new TptPageLoadCallback(this));
    }
}
