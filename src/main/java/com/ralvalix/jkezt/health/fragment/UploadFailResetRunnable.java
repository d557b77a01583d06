/*
 * Delayed task, posted after a failed fat upload, that turns off scrolling on the fragment's
 * pager.
 */
package com.ralvalix.jkezt.health.fragment;

final class UploadFailResetRunnable
        implements Runnable {

    final FatUploadCallback callback;

    UploadFailResetRunnable(FatUploadCallback fatuploadcallback) {
        callback = fatuploadcallback;
    }

    public final void run() {
        callback.fragment.viewPager.setScanScroll(false);
    }
}
