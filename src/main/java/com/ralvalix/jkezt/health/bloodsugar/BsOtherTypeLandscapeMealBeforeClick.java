/*
 * Returns the before-meal choice from BsOtherTypeLandscape: the "bmeal" extra goes on the
 * activity's own intent with result code 0. It then finishes with the slide-from-up transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsOtherTypeLandscapeMealBeforeClick implements View.OnClickListener {
	final BsOtherTypeLandscape activity;

	BsOtherTypeLandscapeMealBeforeClick(BsOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle mBundle = new Bundle();
		mBundle.putString("bmeal", "0");
		Intent mIntent = activity.getIntent();
		mIntent.putExtras(mBundle);
		activity.setResult(0, mIntent);
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
