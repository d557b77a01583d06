/*
 * Receives the outcome of an AccountLogin attempt, and every path first dismisses the loading
 * dialog. A network error or states 600 to 603 only show a toast. CONNECT_200 closes the screen,
 * reports success through the static callback's onEnd, then fetches the health set.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.healthset.LoginListener;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class AccountLoginResultListener implements LoginListener {
    final AccountLogin login;

    AccountLoginResultListener(AccountLogin login) {
        this.login = login;
    }

    @Override
    public void onNetworkError() {
        login.loadingDialog.dismissProgress();
        Toast.makeText(login, "登录失败，请重新登录!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectState(ConnectUtils.CONNECTSTATE state) {
        this.login.loadingDialog.dismissProgress();
        // Any state not listed here, for example CONNECT_604, leaves the screen open with no
        // message beyond the dismissed dialog.
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            this.login.finish();
            AnimationHelper.slideInFromUp(this.login);
            // onEnd runs after finish() has been requested, so code in it must not rely on the
            // login screen staying open.
            if (AccountLogin.callback != null) {
                AccountLogin.callback.onEnd();
            }
            new HealthSetStore().fetchHealthSet(this.login, null);
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(this.login, "登录失败，请重新登录!", Toast.LENGTH_SHORT).show();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            Toast.makeText(this.login, "登录失败，用户不存在!", Toast.LENGTH_SHORT).show();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_602) {
            Toast.makeText(this.login, "登录失败，密码错误!", Toast.LENGTH_SHORT).show();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_603) {
            Toast.makeText(this.login, "普及版用户,不能登录", Toast.LENGTH_SHORT).show();
        }
    }
}
