/*
 * Provides static helpers for blood oxygen history. loadPage posts a paged history request (20
 * records per page) and hands the result to ConnectFinishListener with the context, page and
 * caller's callback. saveData writes one record to the local database.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.Spo2hDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.NetworkUtils;

public final class SPO2HAdapter {

    public enum Spo2hType {
        SPO2H,
        PULSE
    }

    /**
     * When offline, the callback, if not null, gets CONNECT_ERROR and nothing is sent. createTime
     * is appended only when non-null; for example, page 2 with no createTime requests
     * page=2&size=20.
     */
    public static void loadPage(Context context, int page, String createTime, Spo2hCallback callback) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (callback != null) callback.onConnectFailed(CONNECTSTATE.CONNECT_ERROR);
            return;
        }
        String url = "http://" + AppState.serverHost + ":80/jkezapp/findPageList";
        StringBuilder requestBody = new StringBuilder();
        requestBody.append("userId=").append(AppState.userInfo.getUserId());
        requestBody.append("&type=").append(12);
        requestBody.append("&page=").append(page);
        requestBody.append("&size=").append(20);
        if (createTime != null) requestBody.append("&createTime=").append(createTime);

        new StringBuilder("URL:").append(url).append("?").append(requestBody.toString());
        RequestParams params = new RequestParams();
        params.setListKeys(new String[]{"item"});
        // These fields are read from each entry under the item list key.
        params.setFieldNames(new String[]{"id", "bloodOxygen", "pulseRate", "pi", "testingTime", "bloodOxygenResult", "createTime"});
        params.setResultKey("success");
        ConnectUtils.postModelAsync(url, requestBody.toString(), params, new ConnectFinishListener(context, page, callback));
    }

    // 将一条血氧记录写入本地数据库
    static void saveData(Context context, SPO2HData data) {
        // The DAO is opened, written and closed within the call, so no connection outlives it.
        Spo2hDao dao = new Spo2hDao(context);
        dao.open();
        dao.insert(data);
        dao.close();
    }
}
