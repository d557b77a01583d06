/*
 * Reacts to account-list ActionCallback events. Both events post work 500 ms later on a new
 * Handler: onStart only hides the keyboard, while onEnd hides it and closes the list.
 */
package com.ralvalix.jkezt;

import android.os.Handler;

import com.ralvalix.jkezt.callback.ActionCallback;

final class AccountListCallback implements ActionCallback {
    final AccountList accountList;

    AccountListCallback(AccountList accountList) {
        this.accountList = accountList;
    }

    @Override
    public void onStart() {
        new Handler().postDelayed(new AccountListRefreshRunnable(AccountListCallback.this), 500L);
    }

    @Override
    public void onEnd() {
        new Handler().postDelayed(new AccountListExitRunnable(AccountListCallback.this), 500L);
    }
}
