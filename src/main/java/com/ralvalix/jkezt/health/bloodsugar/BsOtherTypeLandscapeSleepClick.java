/*
 * Returns the before-sleep choice from BsOtherTypeLandscape: the "bsleep" extra goes on the
 * activity's own intent with result code 2. It then finishes with the slide-from-up transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsOtherTypeLandscapeSleepClick implements View.OnClickListener {
	final BsOtherTypeLandscape activity;

	BsOtherTypeLandscapeSleepClick(BsOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("bsleep", "0");
		Intent currentIntent = activity.getIntent();
		currentIntent.putExtras(bundle);
		activity.setResult(2, currentIntent);
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
