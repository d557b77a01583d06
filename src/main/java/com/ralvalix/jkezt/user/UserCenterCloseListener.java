/*
 * Closes the user center screen on click by finishing the UserCenter activity and then running
 * AnimationHelper's left-slide transition on it.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserCenterCloseListener implements View.OnClickListener {
	final UserCenter center;

	UserCenterCloseListener(UserCenter center) {
		this.center = center;
	}

	@Override
	public void onClick(View v) {
		this.center.finish();
		AnimationHelper.slideInFromLeft(this.center);
	}

}
