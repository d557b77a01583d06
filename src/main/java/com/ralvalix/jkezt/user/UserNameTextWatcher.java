/*
 * Text watcher bound to a UserName instance; its three TextWatcher callbacks have empty bodies, so
 * edits to the watched field trigger no work here.
 */
package com.ralvalix.jkezt.user;

import android.text.Editable;
import android.text.TextWatcher;

// 姓名输入监听 (输入的检查在保存时进行)
final class UserNameTextWatcher implements TextWatcher {
	final UserName userName;

	UserNameTextWatcher(UserName userName) {
		this.userName = userName;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
