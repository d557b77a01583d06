/*
 * Dismisses CholOtherType without picking an option. It finishes without setting a result or
 * adding extras, then runs the slide-in-from-up transition.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholOtherType的取消选项监听器
 */
final class CholOtherTypeCancelListener implements View.OnClickListener {
	final CholOtherType activity;

	CholOtherTypeCancelListener(final CholOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
