/*
 * Starts a CholAdapter page fetch for CholTread with the stored type and query. The results go to
 * a new CholTreadLoadCallback, which reads type back from this object.
 */
package com.ralvalix.jkezt.health.chol;

/**
 * CholTread的数据加载Runnable对象
 */
final class CholTreadLoadRunnable implements Runnable{
    final CholTread tread;
    final int type;
    final String query;
    final boolean autoLoad;

    CholTreadLoadRunnable(final CholTread tread, int type, String query, boolean autoLoad) {
        this.tread = tread;
        this.type = type;
        this.query = query;
        this.autoLoad = autoLoad;
    }

    @Override
    public final void run() {
        CholAdapter.fetchPageList(tread, type, query, new CholTreadLoadCallback(this));
    }
}
