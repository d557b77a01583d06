package com.ralvalix.jkezt.healthset;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * Handles version checks and client-version reporting. The prefs field is shared with
 * ClientReportCallback, which writes the reported version name into it.
 */
public final class VersionChecker {
    SharedPreferences prefs;

    public final void checkVersion(Context context, VersionListener versionListener) {
        DeviceInfo deviceInfo = new DeviceInfo(context);
        String str = "http://" + AppState.serverHost + ":80/jkezapp/vsUpd";
        StringBuilder stringBuilder = new StringBuilder();
        // A null device id is sent as the text "null" here, while reportClientVersion sends "NO".
        stringBuilder.append("imei=" + deviceInfo.getDeviceId());
        stringBuilder.append("&appType=3");
        stringBuilder.append("&cmid=03");
        stringBuilder.append("&csid=37");
        stringBuilder.append("&lac=" + deviceInfo.getLocationAreaCode());
        stringBuilder.append("&cid=" + deviceInfo.getCellId());
        new StringBuilder("URL:").append(str).append("?").append(stringBuilder.toString());
        RequestParams requestParams = new RequestParams();
        // The reply is read as list "upVs" with these four fields per record. VersionCheckCallback
        // looks them up by the same names, so a rename must change both.
        requestParams.setListKeys(new String[]{"upVs"});
        requestParams.setFieldNames(new String[]{"vsNum", "url", "desc", "updateType"});
        requestParams.setResultKey("success");
        ConnectUtils.postModelAsync(str, stringBuilder.toString(), requestParams, new VersionCheckCallback(this, versionListener));
    }

    public final void saveUpdateFlag(Context context, boolean z) {
        // The prefs field is created on first use by whichever method runs first. All three
        // methods open the same file in the same mode.
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(AppFileKeys.versionFileKey, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(VersionData.KEY_UPDATE_FLAG, z);
        // commit writes synchronously and blocks until the value is stored.
        edit.commit();
    }

    public final boolean getUpdateFlag(Context context) {
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(AppFileKeys.versionFileKey, Context.MODE_PRIVATE);
        }
        // Returns false when the flag was never saved.
        return this.prefs.getBoolean(VersionData.KEY_UPDATE_FLAG, false);
    }

    public final void reportClientVersion(Context context) {
        String versionName = AndroidVersion.getAppVersionName(context);
        if (versionName == null) {
            // A missing version name is both compared and reported as "0.0", so a successful reply
            // stores "0.0".
            versionName = "0.0";
        }
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(AppFileKeys.versionFileKey, Context.MODE_PRIVATE);
        }
        String string = this.prefs.getString(VersionData.KEY_VERSION_NAME, null);
        // report only once per installed version
        if (string == null || !string.equals(versionName)) {
            // Without a network nothing is sent or stored, so the next call tries again.
            if (NetworkUtils.isNetworkConnected(context)) {
                DeviceInfo deviceInfo = new DeviceInfo(context);
                String str = "http://" + AppState.serverHost + ":80/jkezapp/client";
                StringBuilder stringBuilder = new StringBuilder();
                String imei = deviceInfo.getDeviceId();
                if (deviceInfo.getDeviceId() == null) {
                    // A null device id is sent as "NO".
                    imei = "NO";
                }
                stringBuilder.append("imei=".concat(String.valueOf(imei)));
                stringBuilder.append("&vsNum=".concat(String.valueOf(versionName)));
                stringBuilder.append("&appType=3");
                stringBuilder.append("&sysType=" + AppState.sysType);
                stringBuilder.append("&sysVs=" + AndroidVersion.getOsVersion());
                stringBuilder.append("&moType=" + AppState.moType);
                // Resolution is sent as width*height, for example 1080*1920.
                stringBuilder.append("&res=" + AndroidVersion.getScreenWidth(context) + "*" + AndroidVersion.getScreenHeight(context));
                stringBuilder.append("&cmid=03");
                stringBuilder.append("&csid=37");
                stringBuilder.append("&lac=" + deviceInfo.getLocationAreaCode());
                stringBuilder.append("&cid=" + deviceInfo.getCellId());
                new StringBuilder("URL:").append(str).append("?").append(stringBuilder.toString());
                RequestParams requestParams = new RequestParams();
                requestParams.setResultKey("success");
                // Only a "200" reply stores the version name. Any failure keeps the old value, so
                // the report is repeated on the next call.
                ConnectUtils.postModelAsync(str, stringBuilder.toString(), requestParams, new ClientReportCallback(this, versionName));
            }
        }
    }
}
