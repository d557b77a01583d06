/*
 * Handles the server reply for one TptData record. On code 200 it stores the returned id, marks
 * the record uploaded, derives its level from the value, saves the record locally and hands it to
 * the TptCallback. A null code, any other code or a connection error reports CONNECT_ERROR instead
 * and saves nothing. With a null callback, a successful result is still saved but nobody is
 * notified.
 */
package com.ralvalix.jkezt.health.tpt;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

final class TptLoadCallback
        implements ConnectListener {
    final TptCallback callback;
    final TptData data;
    final Context context;

    TptLoadCallback(final TptCallback callback, final TptData data, final Context context) {
        super();
        this.callback = callback;
        this.data = data;
        this.context = context;
    }

    @Override
    public final void onError(final ConnectUtils.ConnectStatus connectStatus, final Exception ex) {
        if (this.callback != null) {
            this.callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(final ConnectUtils.ConnectStatus connectStatus,
                         final ResponseData responseData) {
        // The records are read before the code is checked; on code 200 the first record must exist
        // and be a ParsedRecord.
        final List resultDatas = responseData.getRecords();
        final String bizCode = responseData.getCode();

        if (bizCode == null) {
            if (this.callback != null) {
                this.callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
            }
        } else {
            if (bizCode.equals("200")) {
                final ParsedRecord record = (ParsedRecord)resultDatas.get(0);
                final String recordId = record.lookup("id");
                this.data.setId(recordId);
                this.data.setUploadState(1);
                // The level comes from TptRequests.getTemperatureLevel applied to the parsed value
                // string.
                this.data.setLevel(TptRequests.getTemperatureLevel(NumberUtils.parseFloat(this.data.getValue())));
                TptRequests.saveData(this.context, this.data);

                if (this.callback != null) {
                    // The list argument is always null here; only the record is delivered.
                    this.callback.onDataReady(null, this.data);
                }
            } else if (this.callback != null) {
                this.callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
            }
        }
    }
}
