/*
 * Returns the after-meal choice from CholOtherType: the launching intent gets the extra "ameal" =
 * "0" and goes back with result code 1.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholOtherType的餐后选项监听器
 */
final class CholOtherTypeAfterMealListener implements View.OnClickListener {
	final CholOtherType activity;

	CholOtherTypeAfterMealListener(final CholOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ameal", "0");
		// getIntent() is the launching intent, so any extras the caller sent come back along with
		// the new key.
		activity.setResult(1, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
