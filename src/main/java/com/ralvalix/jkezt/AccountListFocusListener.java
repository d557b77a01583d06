/*
 * Restores the full account list when the watched view loses focus. It replaces AccountList's
 * shown list with every stored account and then refreshes the adapter.
 */
package com.ralvalix.jkezt;

import android.view.View;

final class AccountListFocusListener implements View.OnFocusChangeListener {
	final AccountList accountList;
	AccountListFocusListener(AccountList list) {
		accountList = list;
	}

	/**
	 * 根据焦点状态设置来进行数据展示
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			accountList.accountList = accountList.store.getAccountAll();
			accountList.adapter.setAccountsSilently(accountList.accountList);
			accountList.adapter.notifyDataSetChanged();
		}
	}
}
