/*
 * Filters the AccountList by a submitted search query. A blank query shows all stored accounts,
 * any other query shows the store's search results for the trimmed text, and typing alone changes
 * nothing.
 */
package com.ralvalix.jkezt;

import android.support.v7.widget.SearchView;

final class AccountListSearchListener implements SearchView.OnQueryTextListener {
	final AccountList accountList;

	AccountListSearchListener(AccountList list) {
		accountList = list;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// Whitespace-only input trims to empty, so a query of "   " reloads the full list instead
		// of searching.
		if (query.trim().equals("")) {
			accountList.accountList = accountList.store.getAccountAll();
			accountList.adapter.setAccountsSilently(accountList.accountList);
			accountList.adapter.notifyDataSetChanged();
		} else {
			accountList.accountList = accountList.store.search(query.trim());
			accountList.adapter.setAccountsSilently(accountList.accountList);
			accountList.adapter.notifyDataSetChanged();
		}

		return true;
	}
}
