/*
 * Retries login by passing the AccountLogin activity to AccountLogin.doLogin on each click.
 */
package com.ralvalix.jkezt;

import android.view.View;

final class AccountLoginRefreshClickListener implements View.OnClickListener {
    final AccountLogin login;

    AccountLoginRefreshClickListener(AccountLogin login) {
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        AccountLogin.doLogin(this.login);
    }
}
