/*
 * Close button for the warning settings screen. It finishes the activity and then applies the
 * slide-in transition.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class FatWarningSetCloseListener implements View.OnClickListener {
	final FatWarningSetView view;

	FatWarningSetCloseListener(FatWarningSetView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		this.view.finish();
		AnimationHelper.slideInFromLeft(this.view);
	}
}
