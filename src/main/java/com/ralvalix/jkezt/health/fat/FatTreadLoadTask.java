/*
 * Runnable that asks FatAdapter for one page of trend records; FatListCallback receives this task
 * so it can read the page index, date and pull flag.
 */
package com.ralvalix.jkezt.health.fat;

/**
 * 趋势识图加载任务
 *
 */
final class FatTreadLoadTask implements Runnable {
    final FatTread tread;
    final int index;
    final String date;
    final boolean isPull;

    FatTreadLoadTask(FatTread reference, int page, String str, boolean pull) {
        tread = reference;
        index = page;
        date = str;
        isPull = pull;
    }

    @Override
    public final void run() {
        FatAdapter.loadFatPage(tread, index, date, new FatListCallback(this));
    }


}
