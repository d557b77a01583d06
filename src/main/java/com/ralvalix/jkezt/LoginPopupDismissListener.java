/*
 * Resets Login's dropdown arrow icon when the account popup closes, undoing the icon set when it
 * opened.
 */
package com.ralvalix.jkezt;

import android.widget.PopupWindow;

final class LoginPopupDismissListener implements PopupWindow.OnDismissListener {
	final Login login;

	LoginPopupDismissListener(Login login) {
		this.login = login;
	}

	public final void onDismiss() {
		this.login.dropdownArrow.setImageResource(R.drawable.ls_jkez_pic_loginlist_an);
	}
}
