/*
 * Returns the after-meal choice from CholOtherTypeLandscape: the launching intent gets the extra
 * "ameal" = "0" and goes back with result code 1.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholOtherTypeLandscape的餐后选项监听器
 */
final class CholOtherTypeLandscapeAfterMealListener implements
		View.OnClickListener {
	final CholOtherTypeLandscape activity;

	CholOtherTypeLandscapeAfterMealListener(
			final CholOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ameal", "0");
		// These are the same code and key as the portrait after-meal listener, so callers treat
		// both screens alike.
		activity.setResult(1, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
