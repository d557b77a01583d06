/*
 * Result callback for uploading one weight record. On success it shows a toast and adds the
 * returned record to the fragment's list. On a status report it shows a failure toast and adds the
 * record held since construction. Either way the list grows by one entry and is re-sorted with the
 * fragment's comparator.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanDataCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;

import java.util.Collections;
import java.util.List;

final class WeightUploadCallback implements HumanDataCallback {

    WeightUploadCallback(WeightFragment weightFragment, HumanData humandata) {
        fragment = weightFragment;
        data = humandata;
    }

    @Override
    public final void onLoaded(List list, HumanData humandata) {
        LoadingDialog.showToastText(fragment.getActivity(), "\u6570\u636e\u4e0a\u4f20\u6210\u529f");
        fragment.records.add(humandata);
        // Re-sorting after every add keeps records in the comparator's order no matter where the
        // new entry belongs.
        Collections.sort(fragment.records, fragment.dataComparator);
    }

    @Override
    public final void onStatus(ConnectUtils.CONNECTSTATE connectstate) {
        // CONNECT_601 adds its own toast before the general failure toast, so that status shows
        // two toasts.
        if (connectstate == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            LoadingDialog.showToastText(fragment.getActivity(), "\u4e0d\u662f\u6211\u4eec\u7684\u8bbe\u5907\uff01");
        }
        LoadingDialog.showToastText(fragment.getActivity(), "\u6570\u636e\u4e0a\u4f20\u5931\u8d25");
        // The record given at construction is kept in the list even though this path is reached on
        // a status report rather than a success.
        fragment.records.add(data);
        Collections.sort(fragment.records, fragment.dataComparator);
    }

    final HumanData data;
    final WeightFragment fragment;
}
