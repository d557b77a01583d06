package com.ralvalix.jkezt.healthset;

import android.content.SharedPreferences;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

/**
 * Handles the reply to the client-version report. Only code "200" records the reported version
 * name, and that stops later calls from reporting the same version again.
 */
final class ClientReportCallback implements ConnectListener {
    final String versionName;
    final VersionChecker checker;

    ClientReportCallback(VersionChecker versionChecker, String str) {
        this.checker = versionChecker;
        this.versionName = str;
    }

    @Override
    public final void onFinish(ConnectStatus state, ResponseData data) {
        String code = data.getCode();
        // A null code ends handling and nothing is stored.
        if (code == null) {
            return;
        }
        if (code.equals("200")) {
            SharedPreferences.Editor edit = this.checker.prefs.edit();
            edit.putString(VersionData.KEY_VERSION_NAME, this.versionName);
            edit.commit();
        } else if (code.equals("600")) {
        }
    }

    @Override
    public final void onError(ConnectStatus state, Exception e) {
    }
}
