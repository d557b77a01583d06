/*
 * Listens for the account search view closing; returning false lets SearchView apply its default
 * behaviour of clearing the query and dismissing the view.
 */
package com.ralvalix.jkezt;

import android.support.v7.widget.SearchView;

final class AccountSearchCloseListener implements SearchView.OnCloseListener {
    final AccountList accountList;

    AccountSearchCloseListener(AccountList accountList) {
        this.accountList = accountList;
    }

    @Override
    public boolean onClose() {
        return false;
    }
}
