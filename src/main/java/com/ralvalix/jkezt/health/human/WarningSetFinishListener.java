/*
 * Back handler that finishes the warning settings screen and applies the shared slide-in-from-left
 * transition.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class WarningSetFinishListener implements View.OnClickListener {

	final HumanWarningSetView view;

	WarningSetFinishListener(HumanWarningSetView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.finish();
		AnimationHelper.slideInFromLeft(view);
	}
}
