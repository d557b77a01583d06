/*
 * Turns a server response of SPO2H records into SPO2HData objects, stores the ones whose id is not
 * yet in the local database, and reports them to a Spo2hCallback. For code "200", onFinish fills
 * each record from the response's named fields and takes its spo2, pulse and level from the
 * expanded samples. Code "601" is reported as CONNECT_601 and any other non-null code as
 * CONNECT_600. onError reports CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.database.Spo2hDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the server response for SPO2H records: stores records that are not
 * yet in the local database and reports them to a {@link Spo2hCallback}.
 */
final class ConnectFinishListener implements ConnectListener
{
    /**
     * Load mode from the constructor; 0 clears the stored SPO2H table before the response is
     * written, and any other value keeps existing rows.
     */
    final int relod_type;

    final Context context;

    final Spo2hCallback callback;

    ConnectFinishListener(Context ctx, int mode, Spo2hCallback cb)
    {
        context = ctx;
        relod_type = mode;
        callback = cb;
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus status, ResponseData result)
    {
        List<ParsedRecord> datas = result.getRecords();
        String code = result.getCode();
        // A null code returns without notifying the callback, so the caller gets neither data nor
        // a failure.
        if (code == null)
        {
            return;
        }
        new SPO2HDataSplitter();
        if (code != null && code.equals("200"))
        {
            SPO2HData record;
            List<SPO2HData> res;
            Spo2hDao s_dao;
            SPO2HData latest = null;
            int i;
            res = new ArrayList<SPO2HData>();
            s_dao = new Spo2hDao(context);
            // The optional delete and every insert share this one transaction, which is committed
            // only after the whole response has been processed.
            s_dao.beginTransaction();
            // mode 0 replaces all stored records
            if (relod_type == 0)
            {
                s_dao.deleteAll();
            }
            for (i = 0; i < datas.size(); i++)
            {
                record = new SPO2HData();
                ParsedRecord data = datas.get(i);
                String record_id = data.lookup("id");
                record.setId(record_id);
                record.setBloodOxygen(data.lookup("bloodOxygen"));
                record.setPi(data.lookup("pi"));
                record.setPulseRate(data.lookup("pulseRate"));
                record.setTestingTime(data.lookup("testingTime"));
                record.setTime(data.lookup("createTime"));
                // expandRecords reverses its list, so element 0 holds the last dash-separated
                // value of each series, the 30th of 30. An empty result leaves spo2, pulse and
                // level unset.
                List<SPO2HData> realValueList = SPO2HDataSplitter.expandRecords(record);
                if (realValueList.size() != 0)
                {
                    record.setSpo2(realValueList.get(0).getSpo2());
                    record.setPulse(realValueList.get(0).getPulse());
                    record.setResType(HealthScore.classifySpo2(NumberUtils.parseFloat(record.getSpo2())));
                }
                if (i == 0)
                {
                    // latest is the first response record even if it is already stored.
                    latest = record;
                }
                // Records whose id is already stored are skipped, so res holds only rows inserted
                // here.
                if (s_dao.findById(record_id) == null)
                {
                    res.add(record);
                    s_dao.insert(record);
                }
            }

            s_dao.commitTransaction();
            if (callback != null)
            {
                callback.onDataLoaded(res, latest);
            }
            return;
        }
        if (code.equals("601"))
        {
            if (callback != null)
            {
                callback.onConnectFailed(ConnectUtils.CONNECTSTATE.CONNECT_601);
                return;
            }
        } else
        if (callback != null)
        {
            callback.onConnectFailed(ConnectUtils.CONNECTSTATE.CONNECT_600);
            return;
        }
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus status, Exception exception)
    {
        if (callback != null)
        {
            callback.onConnectFailed(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }
}
