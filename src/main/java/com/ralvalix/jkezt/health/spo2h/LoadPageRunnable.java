package com.ralvalix.jkezt.health.spo2h;

/**
 * A {@link Runnable} that starts loading SPO2H data through
 * {@link SPO2HAdapter} and reports to a {@link SyncCallback}.
 */
final class LoadPageRunnable implements Runnable
{
    final Spo2hThread thread;

    /** Page index passed to the loader. */
    final int page;

    /** Date string passed to the loader. */
    final String date;

    /**
     * Creates a new loader task.
     *
     * @param owner owning thread
     * @param page  page index passed to the loader
     * @param date  date string passed to the loader
     */
    LoadPageRunnable(Spo2hThread owner, int page, String date)
    {
        thread = owner;
        this.page = page;
        this.date = date;
    }

    /**
     * Executes the load operation.
     */
    @Override
    public void run()
    {
        // Runs loadPage with the page and date captured at construction; results go to a
        // SyncCallback built on this runnable.
        SPO2HAdapter.loadPage(thread, page, date, new SyncCallback(this));
    }
}
