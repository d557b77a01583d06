/*
 * Close-button handler that finishes the HumanInput screen and then applies the shared
 * slide-in-from-left transition.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class HumanInputCloseListener implements View.OnClickListener {

	final HumanInput input;

	HumanInputCloseListener(HumanInput input) {
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		input.finish();
		AnimationHelper.slideInFromLeft(input);
	}
}
