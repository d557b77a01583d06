/*
 * Closes the landscape type picker with the morning choice, putting a morning extra of 0 under
 * result code 2, then finishes and plays the slide-from-up transition.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class LandscapeMorningListener implements View.OnClickListener {

	final BpOtherTypeLandscape activity;

	LandscapeMorningListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("morning", "0");
		// The extras are added to the intent that started this activity, and that intent is
		// returned as the result data.
		activity.setResult(2, activity
				.getIntent().putExtras(b));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}

}
