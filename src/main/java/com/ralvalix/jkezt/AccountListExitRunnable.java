/*
 * Runs the delayed exit that AccountListCallback.onEnd schedules: it hides the keyboard, finishes
 * the account list, then plays the slide-from-left transition.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class AccountListExitRunnable implements Runnable {
    final AccountListCallback parent;

    AccountListExitRunnable(AccountListCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AccountList.hideKeyboard(this.parent.accountList);
        this.parent.accountList.finish();
        AnimationHelper.slideInFromLeft(this.parent.accountList);
    }
}
