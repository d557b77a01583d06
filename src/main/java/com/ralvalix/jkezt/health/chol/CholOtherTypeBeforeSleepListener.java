/*
 * Returns the before-sleep choice from CholOtherType: the launching intent gets the extra "bsleep"
 * = "0" and goes back with result code 2.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholOtherType的睡前选项监听器
 */
final class CholOtherTypeBeforeSleepListener implements View.OnClickListener {
	final CholOtherType activity;

	CholOtherTypeBeforeSleepListener(final CholOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("bsleep", "0");
		// Code 2 matches the landscape variant's before-sleep option, so callers can share one
		// handler.
		activity.setResult(2, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
