/*
 * Closes the BsInput screen without setting a result, then runs AnimationHelper.slideInFromLeft on
 * it.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsInputCancelListener implements View.OnClickListener {

	final BsInput activity;

	BsInputCancelListener(final BsInput activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}
}
