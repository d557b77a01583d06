/*
 * Closes BsOtherTypeLandscape without setting any result, so the caller sees a canceled result.
 * The slide-from-up transition plays afterwards.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsOtherTypeLandscapeCloseClick implements View.OnClickListener {
	final BsOtherTypeLandscape activity;

	BsOtherTypeLandscapeCloseClick(BsOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
