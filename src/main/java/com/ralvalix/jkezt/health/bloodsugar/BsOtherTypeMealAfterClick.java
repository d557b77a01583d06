/*
 * Returns the after-meal choice from BsOtherType. It puts the "ameal" extra on the activity's own
 * intent, sets result code 1, finishes, and slides out upward.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsOtherTypeMealAfterClick implements View.OnClickListener {
	final BsOtherType activity;

	BsOtherTypeMealAfterClick(BsOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle mBundle = new Bundle();
		mBundle.putString("ameal", "0");
		Intent mIntent = activity.getIntent();
		mIntent.putExtras(mBundle);
		activity.setResult(1, mIntent);
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
