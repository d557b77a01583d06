/*
 * Turns the server reply to a blood-sugar create request into a local save and a listener
 * notification. On code "200" the first returned record supplies the server id, the local record
 * is marked uploaded, its meal flag is recomputed, and it is persisted before onDataLoaded hands
 * it back. A null or other code, or a transport error, only reports CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.utils.ConnectUtils;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

/**
 * Listener that handles the BDS HTTP upload result for createBsData.
 */
final class BsCreateCallback implements ConnectListener {
    final BsLoadListener callback;
    final BsData data;
    final Context context;

    BsCreateCallback(BsLoadListener callback, BsData data, Context context) {
        this.callback = callback;
        this.data     = data;
        this.context  = context;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus state, Exception error) {
        if (callback != null) {
            callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus state, ResponseData response) {
        // The list is read before the code check, but only the "200" branch indexes into it.
        List list = response.getRecords();
        String error = response.getCode();

        if (error == null) {
            if (callback != null) {
                callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }

        if (error.equals("200")) {
            ParsedRecord ds = (ParsedRecord) list.get(0);
            String uid = ds.lookup("id");

            data.setServerId(uid);
            // Upload state 1 marks the record as synced under the server id just assigned.
            data.setUploadState(1);

            // The meal flag is derived from the stored string value and the record's meal-time
            // type.
            int meal = BsRepository.classifyGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType());
            data.setMealFlag(meal);
            BsRepository.saveBsData(context, data);

            if (callback != null) {
                callback.onDataLoaded(null, data);
            }
        } else {
            if (callback != null) {
                callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
            }
        }
    }
}
