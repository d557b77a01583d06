/*
 * Deferred task that asks FatAdapter for one page of fat records after the given key. It hands the
 * reply to a new FatLoadCallback, which reads this object's fragment and page number when the
 * reply arrives.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.fat.FatAdapter;

final class FatLoadRunnable implements Runnable {

    final ScaleFragment fragment;
    final int page;
    final String lastRecordKey;
    final boolean needLoadingToast;

    FatLoadRunnable(ScaleFragment scalefragment, int position, String s, boolean flag) {
        fragment = scalefragment;
        page = position;
        lastRecordKey = s;
        needLoadingToast = flag;
    }

    public final void run() {
        FatAdapter.loadFatPage(fragment.getActivity(), page, lastRecordKey,
                new FatLoadCallback(this));
    }
}
