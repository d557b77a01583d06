/*
 * Handles the server reply to a paged temperature list request. On code "200" it turns each parsed
 * record into a TptData, stores the new ones in the local table between beginTransaction and
 * commitTransaction, and passes them to the callback. Any other code, or a connection error, is
 * reported as a state change instead. Page 0 clears the table first, so a first-page load replaces
 * the local copy; later pages only add records whose id is not yet stored.
 */
package com.ralvalix.jkezt.health.tpt;

import android.content.Context;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.database.TptDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

final class TptPageListRequestCallback implements ConnectListener {

    final Context context;
    /**
     * Page index of the request; 0 is the first page and is the only one that clears the local
     * table.
     */
    final int page;
    final TptCallback callback;

    TptPageListRequestCallback(Context context, int page, TptCallback callback) {
        this.context = context;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onError(ConnectStatus status, Exception arg1) {
        if (callback != null) {
            callback.onStateChanged(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public void onFinish(ConnectStatus status, ResponseData data) {
        // Records are read by the field names id, etg and createTime that TptRequests.loadPageList
        // asks the parser for.
        List<ParsedRecord> list = (List<ParsedRecord>) data.getRecords();
        String ackCode = data.getCode();
        if ("200".equals(ackCode)) {
            List<TptData> intentList = new ArrayList<TptData>();
            TptDao dao = new TptDao(context);
            dao.beginTransaction();
            // The clear runs after beginTransaction and before any insert, so it is committed
            // together with the new page.
            if (page == 0) {
                dao.deleteAll();
            }
            TptData tptData = null;
            for (int i = 0; i < list.size(); i++) {
                TptData node = new TptData();
                ParsedRecord rc = list.get(i);
                String id = rc.lookup("id");
                node.setId(id);
                // etg arrives in tenths of a degree: 372 becomes 37.2, which is stored as the
                // string "37.2" and classified for its level.
                float et = NumberUtils.parseFloat(rc.lookup("etg")) / 10.0f;
                node.setValue("" + et);
                node.setCreateTime(rc.lookup("createTime"));
                node.setLevel(HealthScore.classifyFever(et));
                // The first record of the reply is passed back as tptData even when it was already
                // stored and so is left out of intentList.
                if (i == 0) {
                    tptData = node;
                }
                // Only ids not yet in the table are inserted and forwarded, so loading the same
                // page twice adds nothing the second time.
                if (dao.findById(id) == null) {
                    intentList.add(node);
                    dao.insert(node);
                }
            }
            dao.commitTransaction();
            if (callback != null) {
                callback.onDataReady(intentList, tptData);
            }
        } else {
            if (callback != null) {
                callback.onStateChanged(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
