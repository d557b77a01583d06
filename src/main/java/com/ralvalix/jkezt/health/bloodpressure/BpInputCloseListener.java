/*
 * Closes the blood pressure input screen when its close control is tapped by finishing the
 * activity and then applying the slide animation helper to it.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BpInputCloseListener implements OnClickListener {
	final BpInput inputActivity;

	BpInputCloseListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onClick(View paramView) {
		this.inputActivity.finish();
		AnimationHelper.slideInFromLeft(this.inputActivity);
	}
}
