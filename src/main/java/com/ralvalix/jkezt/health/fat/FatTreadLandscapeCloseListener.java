/*
 * Close button for the landscape trend screen. It finishes the activity and then applies the
 * slide-in transition.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class FatTreadLandscapeCloseListener implements View.OnClickListener {
	final FatTreadLandscape landscape;

	FatTreadLandscapeCloseListener(FatTreadLandscape landscape) {
		this.landscape = landscape;
	}

	@Override
	public final void onClick(View clicked) {
		this.landscape.finish();
		AnimationHelper.slideInFromLeft(this.landscape);
	}
}
