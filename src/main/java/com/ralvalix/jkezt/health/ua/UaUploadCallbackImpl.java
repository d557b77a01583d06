/*
 * Upload listener for UaMain. On both success and failure it adds the record to activity.records,
 * re-sorts the list with the activity's comparator and shows the record through
 * UaMain.showLatestRecord. The measurement therefore appears locally whatever the upload outcome,
 * and only the toast text differs.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/**
 * 上传尿酸结果回调
 */
final class UaUploadCallbackImpl implements UaResultListener {
    
    final UaMain activity;
    final UaData data;
    
    UaUploadCallbackImpl(UaMain activity, UaData data){
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void notifyData(List dataList, UaData data){
        Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT).show();
        // Adds the record handed back by the callback but displays the one given at construction.
        activity.records.add(data);
        Collections.sort(activity.records, activity.comparator);
        UaMain.showLatestRecord(activity, this.data);
    }

    @Override
    public final void notifyState(CONNECTSTATE state){
        // CONNECT_601 gets its own toast before the general failure toast.
        if (state == CONNECTSTATE.CONNECT_601) {
            Toast.makeText(activity, "不是我们的设备！", Toast.LENGTH_SHORT).show();
        }

        Toast.makeText(activity, "数据上传失败", Toast.LENGTH_SHORT).show();
        activity.records.add(data);
        Collections.sort(activity.records, activity.comparator);
        UaMain.showLatestRecord(activity, this.data);
    }
}
