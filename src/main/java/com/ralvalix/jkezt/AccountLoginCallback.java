/*
 * Given to Login by AccountLoginClickListener: onStart finishes the account list that opened
 * Login, and onEnd does nothing.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.callback.ActionCallback;

final class AccountLoginCallback implements ActionCallback {
    final AccountLoginClickListener parent;

    AccountLoginCallback(AccountLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        this.parent.accountList.finish();
    }

    @Override
    public void onEnd() {
    }
}
