/*
 * Handles a tap on an account row: if the tapped account belongs to the user already logged in, a
 * toast says so; otherwise AccountList.showAccountLogin opens login for that account.
 */
package com.ralvalix.jkezt;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.LoadingDialog;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountList accountList;

    AccountItemClickListener(AccountList accountList) {
        this.accountList = accountList;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // The adapter lookup uses position - 1, so list row 1 maps to adapter item 0.
        AccountData data = (AccountData) this.accountList.adapter.getItem(position - 1);
        // The null check on the current user id keeps a logged-out state from matching, and a row
        // whose own user id is null never matches either.
        if (AppState.userInfo.getUserId() != null && AppState.userInfo.getUserId().equals(data.getUserId())) {
            LoadingDialog.showToastText(this.accountList, "已登录，无需重复登录！");
        } else {
            AccountList.showAccountLogin(this.accountList, data);
        }
    }
}
