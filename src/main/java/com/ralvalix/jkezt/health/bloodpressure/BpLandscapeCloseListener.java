/*
 * Closes BpTreadLandscape on click, setting no result of its own, then runs the slide-in-from-left
 * transition.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/** 关闭页面监听器。 */
final class BpLandscapeCloseListener implements View.OnClickListener {
	BpLandscapeCloseListener(BpTreadLandscape activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}

	final BpTreadLandscape activity;
}
