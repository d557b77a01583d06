/*
 * Returns the all-day choice from BsOtherType. It adds the "allday" extra to the activity's own
 * intent, sets result code 4, finishes, and plays the slide-from-up transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsOtherTypeAllDayClick implements View.OnClickListener {
	final BsOtherType activity;

	BsOtherTypeAllDayClick(BsOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle mBundle = new Bundle();
		mBundle.putString("allday", "0");
		Intent mIntent = activity.getIntent();
		mIntent.putExtras(mBundle);
		activity.setResult(4, mIntent);
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
