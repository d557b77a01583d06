/*
 * Click listener that finishes its TptMain activity and then applies the left slide animation to
 * it, whichever view was clicked.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class TptMainCloseListener implements View.OnClickListener {
	final TptMain main;


	TptMainCloseListener(TptMain main) {
		this.main = main;
	}

	/**
	 * 关闭页面
	 */
	@Override
	public final void onClick(View v) {
		this.main.finish();
		AnimationHelper.slideInFromLeft(this.main);
	}
}
