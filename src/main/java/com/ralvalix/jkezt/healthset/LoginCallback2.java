package com.ralvalix.jkezt.healthset;

import android.widget.Toast;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

import java.util.List;

/**
 * Handles the login reply. Code "200" saves the first record as user info and passes the stored
 * password to the listener. Codes 600 to 603 each show a toast and clear user prefs.
 */
final class LoginCallback2 implements ConnectListener {
    final LoginInfoStore store;
    final TokenListener listener;

    LoginCallback2(LoginInfoStore loginInfoStore, TokenListener tokenListener) {
        this.store = loginInfoStore;
        this.listener = tokenListener;
    }

    @Override
    public final void onError(ConnectStatus connectStatus, Exception exception) {
        String tag = LoginInfoStore.TAG;
    }

    @Override
    public final void onFinish(ConnectStatus connectStatus, ResponseData responseData) {
        // A null code, or any code other than 200 and 600 to 603, leaves stored state untouched.
        if (responseData.getCode() != null) {
            List records = responseData.getRecords();
            if (responseData.getCode().equals("200")) {
                // Assumes a "200" reply carries at least one record. An empty list throws here.
                ParsedRecord parsedRecord = (ParsedRecord) records.get(0);
                String tag = LoginInfoStore.TAG;
                // A null id in the reply or a null stored user id counts as the same account, so
                // the record is saved.
                String lookup = parsedRecord.lookup("id");
                // a different user id than the stored one means the account was switched
                if (lookup == null || AppState.userInfo.getUserId() == null || lookup.equals(AppState.userInfo.getUserId())) {
                    this.store.saveUserInfo(parsedRecord);
                    // The record is saved even when no listener was given.
                    if (this.listener != null) {
                        this.listener.onToken(AppState.userInfo.getPassword());
                        return;
                    }
                    return;
                }
                // On a switched account the record is not saved and user prefs are cleared.
                Toast.makeText(this.store.context, "\u5e10\u53f7\u5df2\u7ecf\u5207\u6362\u8bf7\u91cd\u65b0\u767b\u9646", Toast.LENGTH_SHORT).show();
                this.store.clearUserPrefs();
            } else if (responseData.getCode().equals("600")) {
                Toast.makeText(this.store.context, "\u767b\u9646\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u767b\u9646!", Toast.LENGTH_SHORT).show();
                this.store.clearUserPrefs();
            } else if (responseData.getCode().equals("601")) {
                Toast.makeText(this.store.context, "\u767b\u5f55\u5931\u8d25\uff0c\u7528\u6237\u4e0d\u5b58\u5728!", Toast.LENGTH_SHORT).show();
                this.store.clearUserPrefs();
            } else if (responseData.getCode().equals("602")) {
                Toast.makeText(this.store.context, "\u767b\u5f55\u5931\u8d25\uff0c\u5bc6\u7801\u9519\u8bef!", Toast.LENGTH_SHORT).show();
                this.store.clearUserPrefs();
            } else if (responseData.getCode().equals("603")) {
                Toast.makeText(this.store.context, "\u666e\u53ca\u7248\u7528\u6237,\u4e0d\u80fd\u767b\u9646", Toast.LENGTH_SHORT).show();
                this.store.clearUserPrefs();
            }
        }
    }
}
