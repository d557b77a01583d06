/*
 * Toggles Login's account dropdown. If Login has window focus, it sets the arrow to the shrink
 * icon and shows the popup; otherwise it dismisses the popup.
 */
package com.ralvalix.jkezt;

import android.view.View;

final class LoginListToggleListener implements View.OnClickListener {
	final Login login;

	LoginListToggleListener(Login login) {
		this.login = login;
	}

	public final void onClick(View view) {
		if (this.login.hasWindowFocus()) {
			this.login.dropdownArrow
					.setImageResource(R.drawable.ls_jkez_pic_loginlist_shrinkage);
			Login.showAccountPopup(login);
		} else {
			this.login.dismissPopup();
		}

	}
}
