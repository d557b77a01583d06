/*
 * Returns the all-day choice from CholOtherType: the launching intent gets the extra "allday" =
 * "0" and goes back with result code 4.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholOtherType的全天选项监听器
 */
final class CholOtherTypeAllDayListener implements View.OnClickListener {
	final CholOtherType activity;

	CholOtherTypeAllDayListener(final CholOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("allday", "0");
		// Result code 4 and the allday key together tell the caller which option was chosen.
		activity.setResult(4, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
