/*
 * Handles the server reply for one uploaded fat measurement and merges it into the fragment's
 * record list. On error it clears the fragment's userId and shows toasts. It keeps the local
 * record in the list and schedules a pager reset after two seconds. On success it keeps or clears
 * the returned dtid, inserts the returned record and re-sorts the list.
 */
package com.ralvalix.jkezt.health.fragment;

import android.os.Handler;

import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatSaveCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Collections;
import java.util.List;

final class FatUploadCallback
        implements FatSaveCallback {

    /**
     * Local record added to the list when the upload fails.
     */
    final FatData currentRecord;
    final ScaleFragment fragment;

    FatUploadCallback(ScaleFragment scalefragment, FatData fat) {
        fragment = scalefragment;
        currentRecord = fat;
    }

    public final void onUploadError(ConnectUtils.CONNECTSTATE status) {
        fragment.userId = null;
        if (status == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            LoadingDialog.showToastText(fragment.getActivity(), "\u4E0D\u662F\u6211\u4EEC\u7684\u8BBE\u5907\uFF01");
        }
        // Runs 2000 ms later; the reset runnable turns pager scrolling off.
        new Handler().postDelayed(new UploadFailResetRunnable(this), 2000);
        LoadingDialog.showToastText(fragment.getActivity(), "\u6570\u636E\u4E0A\u4F20\u5931\u8D25");
        // 上传失败将本地记录加入列表
        fragment.fatRecords.add(currentRecord);
        Collections.sort(fragment.fatRecords, fragment.fatHelper);
    }

    public final void onUploadSuccess(List fatRecords, FatData fatData) {
        float fat = NumberUtils.parseFloat(fatData
                .getFat());
        float skeleton = NumberUtils.parseFloat(fatData
                .getSkeleton());
        // When both fat and skeleton parse to 0, the reply's dtid is kept in userId and no success
        // toast is shown; fat 18.5 with skeleton 0 takes the else branch.
        if (0.0F == fat && 0.0F == skeleton) {
            fragment.userId = fatData.getDtid();
        } else {
            fragment.userId = null;
            LoadingDialog.showToastText(fragment.getActivity(), "\u6570\u636E\u4E0A\u4F20\u6210\u529F");
            new Handler().postDelayed(new UploadSuccessResetRunnable(this), 2000);
        }
        Collections.sort(fragment.fatRecords, fragment.fatHelper);
        if (fragment.fatRecords.size() != 0) {
            // The list is sorted first, so index 0 is fatHelper's first entry; when it has the
            // same dtid it is replaced, so that record does not appear twice.
            if (((FatData) fragment.fatRecords
                    .get(0)).getDtid().equals(
                    fatData.getDtid())) {
                fragment.fatRecords.remove(0);
                fragment.fatRecords.add(fatData);
            } else {
                fragment.fatRecords.add(fatData);
            }
        } else {
            fragment.fatRecords.add(fatData);
        }
        Collections.sort(fragment.fatRecords, fragment.fatHelper);
    }
}
