/*
 * Closes the account list when its back control is clicked: the soft keyboard is hidden first,
 * then the activity finishes and the slide-from-left transition is applied.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class AccountBackClickListener implements View.OnClickListener {
    final AccountList accountList;

    AccountBackClickListener(AccountList accountList) {
        this.accountList = accountList;
    }

    @Override
    public final void onClick(View v) {
        AccountList.hideKeyboard(this.accountList);
        this.accountList.finish();
        AnimationHelper.slideInFromLeft(this.accountList);
    }
}
