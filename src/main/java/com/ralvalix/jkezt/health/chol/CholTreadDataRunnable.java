/*
 * Finishes a CholTread page load on the UI thread, repeating the direct path in
 * CholTreadLoadCallback step for step.
 */
package com.ralvalix.jkezt.health.chol;

final class CholTreadDataRunnable implements Runnable{
    final CholTreadLoadCallback parent;
    CholTreadDataRunnable(final CholTreadLoadCallback parent){
        this.parent = parent;
    }
    @Override
    public final void run() {
        parent.parent.tread.adapter.setData(parent.parent.tread.cholData,parent.parent.tread.cholType);
        CholTread.renderList(parent.parent.tread, parent.parent.tread.cholData);
        // Only type 0 loads queue a further load, passing 10.
        if (parent.parent.type == 0) {
            CholTread.scheduleLoad(parent.parent.tread, 10);
        }
        CholAdapter.clearTimeChoiceFlag(parent.parent.tread, false);
        CholTread.finishLoad(parent.parent.tread);
    }
}
