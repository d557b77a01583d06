/*
 * Handles the reply to uploading one TptData record and saves the record locally in every outcome.
 * Code 200 takes the server's id and create time, marks the record uploaded and delivers it
 * through onDataReady. Code 601, any other code, and a connection error mark it not uploaded,
 * stamp it with the current time and report CONNECT_601, CONNECT_600 or CONNECT_ERROR
 * respectively.
 */
package com.ralvalix.jkezt.health.tpt;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

final class TptUploadCallback
        implements ConnectListener {
    final TptData data;
    final Context context;
    final TptCallback callback;

    TptUploadCallback(final TptData data, final Context context, final TptCallback callback) {
        super();
        this.data = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(final ConnectUtils.ConnectStatus connectStatus, final Exception ex) {
        // A connection error saves the record without setting its level, unlike the server-reply
        // branches below.
        this.data.setUploadState(0);
        this.data.setCreateTime(DateUtils.now());
        TptRequests.saveData(this.context, this.data);
        if (this.callback != null) {
            this.callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(final ConnectUtils.ConnectStatus connectStatus,
                         final ResponseData responseData) {
        final List resultDatas = responseData.getRecords();
        final String bizCode = responseData.getCode();

        // A null code fails both the 200 and the 601 checks and reaches the final branch, which
        // reports CONNECT_600.
        if (bizCode != null && bizCode.equals("200")) {
            // Only the first returned record is read, and it must supply both id and createTime.
            final ParsedRecord record = (ParsedRecord)resultDatas.get(0);
            final String recordId = record.lookup("id");
            final String createTime = record.lookup("createTime");
            this.data.setId(recordId);
            this.data.setUploadState(1);
            this.data.setCreateTime(createTime);
            // Each server-reply branch recomputes the level from the parsed value string with
            // HealthScore.classifyFever before saving.
            this.data.setLevel(HealthScore.classifyFever(NumberUtils.parseFloat(this.data.getValue())));
            TptRequests.saveData(this.context, this.data);

            if (this.callback != null) {
                this.callback.onDataReady(null, this.data);
            }
        } else if ("601".equals(bizCode)) {
            this.data.setUploadState(0);
            this.data.setCreateTime(DateUtils.now());
            this.data.setLevel(HealthScore.classifyFever(NumberUtils.parseFloat(this.data.getValue())));
            TptRequests.saveData(this.context, this.data);

            if (this.callback != null) {
                this.callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_601);
            }
        } else if ("601".equals(bizCode)) {
            this.data.setUploadState(0);
            this.data.setCreateTime(DateUtils.now());
            this.data.setLevel(HealthScore.classifyFever(NumberUtils.parseFloat(this.data.getValue())));
            TptRequests.saveData(this.context, this.data);

            if (this.callback != null) {
                this.callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_601);
            }
        } else {
            // With no server create time available, unsent records take the local current time.
            this.data.setUploadState(0);
            this.data.setCreateTime(DateUtils.now());
            this.data.setLevel(HealthScore.classifyFever(NumberUtils.parseFloat(this.data.getValue())));
            TptRequests.saveData(this.context, this.data);

            if (this.callback != null) {
                this.callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
