/*
 * Finishes with no result set, so the caller receives RESULT_CANCELED and no BsOtherType extra,
 * then runs slideInFromUp.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsTimeTypeCancelListener implements View.OnClickListener {

	final BsInputTimeType activity;

	BsTimeTypeCancelListener(final BsInputTimeType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
