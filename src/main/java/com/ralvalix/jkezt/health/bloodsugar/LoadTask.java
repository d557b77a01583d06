/*
 * Runnable that requests one page of records for a date and hands the result to a
 * LoadResultCallback, which reads this task's page number and screen back.
 */
package com.ralvalix.jkezt.health.bloodsugar;

/**
 * Runnable that triggers a page fetch by delegating to BsRepository.
 */
final class LoadTask implements Runnable {
    final BsTread tread;

    final int page;
    final String date;
    final boolean refresh;

    LoadTask(BsTread tread, int page, String date, boolean refresh) {
        this.tread  = tread;
        this.page   = page;
        this.date   = date;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        BsRepository.findPageList(tread, page, date, new LoadResultCallback(this));
    }
}
