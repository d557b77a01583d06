/*
 * Closes the address screen without setting a result, then plays the slide-from-left transition,
 * which only takes effect when called right after finish.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class AddrCancelListener implements View.OnClickListener {
	final UserBirthAddr addrActivity;

	AddrCancelListener(UserBirthAddr activity) {
		this.addrActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.addrActivity.finish();
		AnimationHelper.slideInFromLeft(this.addrActivity);
	}
}
