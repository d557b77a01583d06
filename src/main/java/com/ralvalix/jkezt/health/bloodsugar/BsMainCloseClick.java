/*
 * Close handler for BsMain: finishes the activity, then plays the slide-in-from-left transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 关闭的监听类
 * 
 */
final class BsMainCloseClick implements View.OnClickListener {
	final BsMain activity;

	BsMainCloseClick(BsMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}

}
