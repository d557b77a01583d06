/*
 * Opens the account login flow for the account row the user tapped in Login's account list.
 */
package com.ralvalix.jkezt;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.accoutlist.AccountData;

final class LoginAccountItemClickListener implements AdapterView.OnItemClickListener {
	final Login login;

	LoginAccountItemClickListener(Login login) {
		this.login = login;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position is reduced by one before indexing the adapter, so tapping row 3 reads adapter
		// item 2.
		AccountData accountData = (AccountData) this.login.accountAdapter.getItem(position - 1);
		Login.showAccountLogin(this.login, accountData);
	}
}
