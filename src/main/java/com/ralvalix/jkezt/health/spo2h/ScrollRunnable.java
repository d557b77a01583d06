/*
 * Scrolls the Spo2hThread page's horizontal scroll view to its right end; the scroll view clamps
 * the 5000 offset to its content width.
 */
package com.ralvalix.jkezt.health.spo2h;

final class ScrollRunnable implements Runnable {

    final Spo2hThread thread;

    ScrollRunnable(Spo2hThread owner) {
        super();
        thread = owner;
    }

    @Override
    public final void run() {
        thread.horizontalScrollView.scrollTo(5000, 0);
    }
}
