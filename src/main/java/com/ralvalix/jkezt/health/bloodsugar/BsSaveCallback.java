/*
 * Finishes saving one blood-sugar record after an upload attempt, storing it locally on every
 * path. A "200" reply supplies the server id and creation time and marks the record uploaded. A
 * "601" reply, any other or null code, or a transport error keep it not uploaded and stamp it with
 * the current time. The listener gets the record through onDataLoaded on success; otherwise it
 * gets a CONNECT_601, CONNECT_600 or CONNECT_ERROR state.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.utils.ConnectUtils;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

/**
 * Listener that handles the BDS upload/fallback result for save(BsData).
 */
final class BsSaveCallback implements ConnectListener {
    final BsData data;
    final Context context;
    final BsLoadListener callback;

    BsSaveCallback(BsData data, Context context, BsLoadListener callback) {
        this.data     = data;
        this.context  = context;
        this.callback = callback;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus state, Exception error) {
        // Upload state 0 leaves the record marked as unsynced; on this path the meal flag is not
        // recomputed.
        data.setUploadState(0);
        data.setDateTime(DateUtils.now());
        BsRepository.saveBsData(context, data);

        if (callback != null) {
            callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus state, ResponseData data2) {
        List list = data2.getRecords();
        String err = data2.getCode();

        // Checking for null first keeps a missing code away from equals, and null then falls to
        // the last branch.
        if (err != null && err.equals("200")) {
            ParsedRecord ds = (ParsedRecord) list.get(0);
            String uid = ds.lookup("id");
            String createTime = ds.lookup("createTime");

            data.setServerId(uid);
            data.setUploadState(1);
            // The server's creation time replaces the local timestamp before the record is saved.
            data.setDateTime(createTime);

            int meal = HealthScore.scoreGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType());
            data.setMealFlag(meal);
            BsRepository.saveBsData(context, data);

            if (callback != null) {
                callback.onDataLoaded(null, data);
            }
        } else if ("601".equals(err)) {
            data.setUploadState(0);
            data.setDateTime(DateUtils.now());

            int meal = HealthScore.scoreGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType());
            data.setMealFlag(meal);
            BsRepository.saveBsData(context, data);

            if (callback != null) {
                callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_601);
            }
        } else {
            data.setUploadState(0);
            data.setDateTime(DateUtils.now());

            int meal = HealthScore.scoreGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType());
            data.setMealFlag(meal);
            BsRepository.saveBsData(context, data);

            if (callback != null) {
                callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
