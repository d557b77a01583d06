/*
 * Returns the early-morning choice from CholOtherType: the launching intent gets the extra
 * "earlymorning" = "0" and goes back with result code 3.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholOtherType的早晨选项监听器
 */
final class CholOtherTypeEarlyMorningListener implements
		View.OnClickListener {
	final CholOtherType activity;

	CholOtherTypeEarlyMorningListener(final CholOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("earlymorning", "0");
		// The intent is sent back with the extras merged into it, not as a new intent.
		activity.setResult(3, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
