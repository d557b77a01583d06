/*
 * Network callback for uploading one cholesterol record. On a "200" response it stores the
 * server-assigned id, marks the record uploaded, recomputes its stage from the TC value, saves it
 * locally and then tells the listener. Every other outcome, including a thrown error, reports
 * CONNECT_ERROR. The listener is optional and is null-checked on each path.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

final class CholDataLoadCallback implements ConnectListener {
    final Context context;
    final CholData data;
    final CholStateListener listener;

    CholDataLoadCallback(CholStateListener stateListener, CholData cholData, Context ctx) {
        listener = stateListener;
        data = cholData;
        context = ctx;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus connectStatus, Exception exception) {
        if (listener != null) {
            listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus connectStatus, ResponseData responseData) {
        List records = responseData.getRecords();
        String code = responseData.getCode();
        // A missing code counts as a failed connection, the same as any code other than "200".
        if (code == null) {
            if (listener != null) {
                listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
            }
        } else if (code.equals("200")) {
            // The first record must exist when the code is "200", since its "id" field becomes the
            // server id.
            data.setServerId(((ParsedRecord) records.get(0)).lookup("id"));
            data.setUploadState(1);
            // The stage is reclassified from TC before saving, so the stored record and the
            // listener see the same stage.
            data.setStage(CholAdapter.classifyCholesterol(NumberUtils.parseFloat(data.getTc())));
            CholAdapter.saveCholData(context, data);
            if (listener != null) {
                listener.onDataLoaded(null, data);
            }
        } else if (listener != null) {
            listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }
}
