/*
 * Landscape counterpart of the all-day handler: it puts the "allday" extra on
 * BsOtherTypeLandscape's own intent and returns it with result code 4. It then finishes with the
 * slide-from-up transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsOtherTypeLandscapeAllDayClick implements View.OnClickListener {
	final BsOtherTypeLandscape activity;

	BsOtherTypeLandscapeAllDayClick(BsOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle localBundle = new Bundle();
		localBundle.putString("allday", "0");
		Intent localIntent = activity.getIntent();
		localIntent.putExtras(localBundle);
		activity.setResult(4, localIntent);
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
