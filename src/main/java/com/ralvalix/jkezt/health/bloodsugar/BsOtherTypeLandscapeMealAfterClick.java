/*
 * Returns the after-meal choice from BsOtherTypeLandscape: the "ameal" extra goes on the
 * activity's own intent with result code 1. It then finishes with the slide-from-up transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsOtherTypeLandscapeMealAfterClick implements View.OnClickListener {
	final BsOtherTypeLandscape activity;

	BsOtherTypeLandscapeMealAfterClick(BsOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bdl = new Bundle();
		bdl.putString("ameal", "0");
		Intent dataIntent = activity.getIntent();
		dataIntent.putExtras(bdl);
		activity.setResult(1, dataIntent);
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
