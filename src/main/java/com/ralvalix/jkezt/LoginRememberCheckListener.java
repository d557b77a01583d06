/*
 * Persists the remember-password choice: each change of the checkbox calls
 * Login.saveRememberPassword with the new checked state.
 */
package com.ralvalix.jkezt;

import android.widget.CompoundButton;

final class LoginRememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Login login;

    LoginRememberCheckListener(Login login) {
        this.login = login;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Login.saveRememberPassword(this.login, isChecked);
    }
}
