/*
 * Converts a server page of blood-sugar records into BsData objects, stores those whose server id
 * is not yet in the local database, and reports them to the listener. All inserts run inside one
 * DAO transaction that is committed after the loop. The listener receives only the newly inserted
 * records, plus the first record of the response whether or not it was already stored. A non-"200"
 * code reports CONNECT_600 and a transport error reports CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.utils.ConnectUtils;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.database.BsDao;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the record list into BsData items, persists unseen ones to the
 * database, and notifies the listener.
 */
final class BsLoadCallback implements ConnectListener {
    final Context context;
    final BsLoadListener listener;

    BsLoadCallback(Context ctx, BsLoadListener listener) {
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus status, Exception e) {
        if (listener != null) {
            listener.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus status, ResponseData data) {
        List records = data.getRecords();

        if ("200".equals(data.getCode())) {
            BsData newest = null;
            List bsList = new ArrayList();
            BsDao dao = new BsDao(context);

            dao.beginTransaction();

            for (int i = 0; i < records.size(); i++) {
                BsData bs = new BsData();
                ParsedRecord ds = (ParsedRecord) records.get(i);
                String id = ds.lookup("id");

                bs.setServerId(id);

                // The server sends the reading as an integer in tenths, so "56" becomes 5.6, which
                // is then stored as the string "5.6".
                float bdsValue = (float) (NumberUtils.parseInt(ds.lookup("bds")) / 10.0);

                bs.setValue("" + bdsValue);

                int mensType = NumberUtils.parseInt(ds.lookup("mensType"));

                bs.setTimeType(mensType);

                String mensDateTime = ds.lookup("createTime");

                bs.setDateTime(mensDateTime);

                int mean = HealthScore.scoreGlucose(bdsValue, mensType);

                bs.setMealFlag(mean);

                // The first record of the response is treated as the newest one; with an empty
                // response it stays null.
                if (i == 0) {
                    newest = bs;
                }

                BsData existing = dao.getBsById(id);

                // Only unseen ids are inserted and returned, so reloading a page does not
                // duplicate rows.
                if (existing == null) {
                    bsList.add(bs);
                    dao.insert(bs);
                }
            }

            dao.commitTransaction();

            if (listener != null) {
                listener.onDataLoaded(bsList, newest);
            }
        } else if (listener != null) {
            listener.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_600);
        }
    }
}
