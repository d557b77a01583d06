/*
 * Finishes the landscape type picker without setting a result. Android then reports
 * RESULT_CANCELED, which is 0 like the all-day code, but with no data intent.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class LandscapeCloseListener implements View.OnClickListener {

	final BpOtherTypeLandscape activity;

	LandscapeCloseListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}

}
