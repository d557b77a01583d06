/*
 * Click listener that finishes its SpaceMain activity and then applies the left slide animation to
 * it, whatever view was clicked.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 关闭 SpaceMain 页面
 */
final class SpaceMainCloseListener implements View.OnClickListener {
	final SpaceMain activity;

	SpaceMainCloseListener(SpaceMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SpaceMain this_ = activity;
		this_.finish();
		AnimationHelper.slideInFromLeft(this_);
	}
}
