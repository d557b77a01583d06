/*
 * Closes the identity-number editor on click by finishing UserIdentity without a result, then
 * running the left-slide transition.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserIdentityCloseListener implements View.OnClickListener {
	final UserIdentity identity;

	UserIdentityCloseListener(UserIdentity identity) {
		this.identity = identity;
	}

	@Override
	public void onClick(View v) {
		this.identity.finish();

		// 动画
		AnimationHelper.slideInFromLeft(this.identity);
	}

}
