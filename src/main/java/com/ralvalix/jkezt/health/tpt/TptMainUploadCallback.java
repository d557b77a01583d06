/*
 * Reports the outcome of uploading one TptData from TptMain. In both cases it inserts a record
 * into the shared dataList, re-sorts the list with TptMain's comparator and calls selectLatest
 * with the record given at construction.
 */
package com.ralvalix.jkezt.health.tpt;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class TptMainUploadCallback implements TptCallback {
    final TptMain main;
    final TptData data;

    TptMainUploadCallback(TptMain main, TptData data) {
        this.main = main;
        this.data = data;
    }

    @Override
    public final void onStateChanged(ConnectUtils.CONNECTSTATE state) {
        // A 601 state shows an extra toast before the generic failure toast, and the local record
        // is still added to the list after the failed upload.
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            Toast.makeText(this.main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
        }
        Toast.makeText(this.main, "数据上传失败", Toast.LENGTH_SHORT).show();
        this.main.dataList.add(this.data);
        Collections.sort(this.main.dataList, this.main.comparator);
        this.main.selectLatest(this.data);
    }

    @Override
    public final void onDataReady(List list, TptData uploaded) {
        Toast.makeText(this.main, "数据上传成功", Toast.LENGTH_SHORT).show();
        // On success the record passed to onDataReady is added instead of the constructor's
        // record, while selectLatest still receives the constructor's record.
        this.main.dataList.add(uploaded);
        Collections.sort(this.main.dataList, this.main.comparator);
        this.main.selectLatest(this.data);
    }
}
