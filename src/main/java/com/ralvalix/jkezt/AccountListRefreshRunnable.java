/*
 * Runs the delayed step that AccountListCallback.onStart schedules, which only hides the account
 * list's keyboard.
 */
package com.ralvalix.jkezt;

final class AccountListRefreshRunnable implements Runnable {
    final AccountListCallback parent;

    AccountListRefreshRunnable(AccountListCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AccountList.hideKeyboard(this.parent.accountList);
    }
}
