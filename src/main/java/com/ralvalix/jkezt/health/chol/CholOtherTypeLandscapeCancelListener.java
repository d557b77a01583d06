/*
 * Dismisses CholOtherTypeLandscape without picking an option. It finishes without a result or
 * extras, then runs the slide-in-from-up transition.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholOtherTypeLandscape的取消选项监听器
 */
final class CholOtherTypeLandscapeCancelListener implements View.OnClickListener {
	final CholOtherTypeLandscape activity;

	CholOtherTypeLandscapeCancelListener(final CholOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
