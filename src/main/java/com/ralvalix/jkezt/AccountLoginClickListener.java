/*
 * Opens the Login screen from the account list and finishes the list with a slide-from-right
 * transition. It then registers an AccountLoginCallback on Login, so a later onStart can finish
 * the same list.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class AccountLoginClickListener implements View.OnClickListener {
    final AccountList accountList;

    AccountLoginClickListener(AccountList accountList) {
        this.accountList = accountList;
    }

    @Override
    public final void onClick(View v) {
        ActivityStarter.startActivity(this.accountList, Login.class);
        this.accountList.finish();
        AnimationHelper.slideInFromRight(this.accountList);
        Login.setCallback(new AccountLoginCallback(AccountLoginClickListener.this));
    }
}
