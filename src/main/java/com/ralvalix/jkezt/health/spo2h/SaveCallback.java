/*
 * Finishes a blood-oxygen upload by storing the record locally through SPO2HAdapter in every
 * outcome, then notifying an optional Spo2hCallback. The response code decides the stored fields.
 * On "200" the server id and creation time are copied in and the record is marked uploaded (1). On
 * any other code, or on a request error, it is marked not uploaded (0) and stamped with the
 * current time.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.List;

/**
 * 血氧数据保存回调适配。在网络请求返回后填充数据 ID、标记同步状态、保存到本地，并通知上传结果回调。
 */
final class SaveCallback implements ConnectListener {

    /** 正在上传保存的血氧数据实例 */
    final SPO2HData data;

    /** 应用上下文，用于数据保存 */
    final Context context;

    /** 上传结果回调 */
    final Spo2hCallback callback;

    /**
     * 构造保存回调
     *
     * @param data     正在上传的血氧数据实例
     * @param context  应用上下文
     * @param callback 上传结果回调
     */
    SaveCallback(SPO2HData data, Context context, Spo2hCallback callback) {
        super();
        this.data = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFinish(ConnectUtils.ConnectStatus connectstatus, ResponseData responsedata) {
        List list = responsedata.getRecords();
        String s = responsedata.getCode();
        // The null check comes first, so a missing code falls through to the last branch.
        if (s != null && s.equals("200")) {
            // Only the first returned record is read, and the server's createTime replaces the
            // local measurement time.
            ParsedRecord map = (ParsedRecord) list.get(0);
            String s1 = map.lookup("id");
            String s2 = map.lookup("createTime");
            data.setId(s1);
            data.setUploaded(1);
            data.setTime(s2);
            SPO2HAdapter.saveData(context, data);
            if (callback != null) {
                // Success is signalled with two nulls, so callbacks must not rely on the
                // arguments.
                callback.onDataLoaded(null, null);
            }
        } else if (s != null && s.equals("601")) {
            // Code 601 maps to CONNECT_601, every other code to CONNECT_600, and exceptions to
            // CONNECT_ERROR below.
            data.setUploaded(0);
            data.setTime(DateUtils.now());
            SPO2HAdapter.saveData(context, data);
            if (callback != null) {
                callback.onConnectFailed(ConnectUtils.CONNECTSTATE.CONNECT_601);
            }
        } else {
            data.setUploaded(0);
            data.setTime(DateUtils.now());
            SPO2HAdapter.saveData(context, data);
            if (callback != null) {
                callback.onConnectFailed(ConnectUtils.CONNECTSTATE.CONNECT_600);
            }
        }
    }

    @Override
    public void onError(ConnectUtils.ConnectStatus connectstatus, Exception exception) {
        data.setUploaded(0);
        data.setTime(DateUtils.now());
        SPO2HAdapter.saveData(context, data);
        if (callback != null) {
            callback.onConnectFailed(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }
}
