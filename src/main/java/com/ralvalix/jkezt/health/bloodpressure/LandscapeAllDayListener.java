/*
 * Closes the landscape type picker with the all-day choice, putting an allday extra of 0 under
 * result code 0, then finishes and plays the slide-from-up transition.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/************************************************
 * 横屏全天
 *
 */
final class LandscapeAllDayListener implements View.OnClickListener {

	final BpOtherTypeLandscape activity;

	LandscapeAllDayListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("allday", "0");
		// Each choice listener uses its own code: all day 0, earmor 1, morning 2, noon 3,
		// afternoon 4 and night 5.
		activity.setResult(0,
				activity.getIntent().putExtras(b));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}

}
