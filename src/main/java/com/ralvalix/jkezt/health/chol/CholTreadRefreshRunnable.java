/*
 * Ends CholTread's loading state on the UI thread after a page fetch reports a connection state.
 */
package com.ralvalix.jkezt.health.chol;

final class CholTreadRefreshRunnable implements Runnable{
    final CholTreadLoadCallback parent;
    CholTreadRefreshRunnable(final CholTreadLoadCallback parent){
        this.parent = parent;
    }
    @Override
    public final void run() {
        CholTread.finishLoad(parent.parent.tread);
    }
}
