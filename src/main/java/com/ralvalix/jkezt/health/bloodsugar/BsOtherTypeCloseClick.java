/*
 * Closes BsOtherType without setting a result, so the caller gets the default canceled result,
 * then slides out upward.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsOtherTypeCloseClick implements View.OnClickListener {
	final BsOtherType activity;

	BsOtherTypeCloseClick(BsOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
