/*
 * Task that re-uploads the fragment's currentData, reading the field when it runs rather than when
 * it is created.
 */
package com.ralvalix.jkezt.health.fragment;

final class ScaleRefreshRunnable implements Runnable {
    final ScaleFragment fragment;

    ScaleRefreshRunnable(ScaleFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        fragment.uploadFatData(fragment.currentData);
    }

}
