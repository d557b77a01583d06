/*
 * Closes the email editor on click by finishing UserEmail without setting a result, then running
 * the left-slide transition.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserEmailCloseListener implements View.OnClickListener {
	final UserEmail email;

	UserEmailCloseListener(UserEmail email) {
		this.email = email;
	}

	@Override
	public void onClick(View v) {
		email.finish();

		// 动画
		AnimationHelper.slideInFromLeft(email);
	}

}
