/*
 * Returns the before-meal choice from CholOtherTypeLandscape: the launching intent gets the extra
 * "bmeal" = "0" and goes back with result code 0.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholOtherTypeLandscape的餐前选项监听器
 */
final class CholOtherTypeLandscapeBeforeMealListener implements
		View.OnClickListener {
	final CholOtherTypeLandscape activity;

	CholOtherTypeLandscapeBeforeMealListener(
			final CholOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("bmeal", "0");
		// These match the portrait before-meal listener, so callers treat both orientations alike.
		activity.setResult(0, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
