package com.ralvalix.jkezt.healthset;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;

public final class SystemTimeFetcher {
    /**
     * Requests the server time with only cmid and csid in the body.
     */
    public static void fetchSystemTime(SystemTimeListener listener) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("cmid=03");
        stringBuilder.append("&csid=37");
        new StringBuilder().append("http://" + AppState.serverHost + ":80/jkezapp/getSystemTime").append("?").append(stringBuilder.toString());
        RequestParams requestParams = new RequestParams();
        // The value key tells the parser to extract systemTime, which SystemTimeCallback looks up
        // by the same name.
        requestParams.setValueKeys(new String[]{"systemTime"});
        requestParams.setResultKey("success");
        ConnectUtils.postModelAsync("http://" + AppState.serverHost + ":80/jkezapp/getSystemTime", stringBuilder.toString(), requestParams, new SystemTimeCallback(listener));
    }
}
