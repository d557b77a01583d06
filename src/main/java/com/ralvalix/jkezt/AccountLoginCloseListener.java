/*
 * Dismisses the AccountLogin screen with a slide-from-up transition. Then, if the static
 * AccountLogin.callback is set, it calls onStart on it; a successful login calls onEnd on the same
 * callback instead.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class AccountLoginCloseListener implements View.OnClickListener {
    final AccountLogin login;

    AccountLoginCloseListener(AccountLogin login) {
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        this.login.finish();
        AnimationHelper.slideInFromUp(this.login);
        if (AccountLogin.callback != null) {
            AccountLogin.callback.onStart();
        }
    }
}
