/*
 * Closes the type picker with the afternoon choice, putting an afternoon extra of 0 under result
 * code 4, then finishes and plays the slide-from-up transition.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class OtherTypeAfternoonListener implements View.OnClickListener {

	final BpOtherType activity;

	OtherTypeAfternoonListener(BpOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("afternoon", "0");
		// The extras are added to the intent that started this activity, and that intent is
		// returned as the result data.
		activity.setResult(4, activity
				.getIntent().putExtras(b));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}

}
