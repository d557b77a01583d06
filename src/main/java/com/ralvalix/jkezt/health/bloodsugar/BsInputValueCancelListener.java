/*
 * Closes the BsInputValue screen with no result set, then applies slideInFromLeft, the same way
 * BsInputCancelListener does for BsInput.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsInputValueCancelListener implements View.OnClickListener {

	final BsInputValue activity;

	BsInputValueCancelListener(final BsInputValue activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}
}
