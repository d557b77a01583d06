/*
 * Delayed task, posted after a successful fat upload, that turns off scrolling on the fragment's
 * pager.
 */
package com.ralvalix.jkezt.health.fragment;

final class UploadSuccessResetRunnable
        implements Runnable {

    final FatUploadCallback callback;

    UploadSuccessResetRunnable(FatUploadCallback fatuploadcallback) {
        callback = fatuploadcallback;
    }

    public final void run() {
        callback.fragment.viewPager.setScanScroll(false);
    }
}
