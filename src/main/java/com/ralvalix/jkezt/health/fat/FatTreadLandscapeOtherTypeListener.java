/*
 * Opens FatOtherTypeLandscape from the landscape trend screen, always passing 0.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

final class FatTreadLandscapeOtherTypeListener implements View.OnClickListener {
	final FatTreadLandscape landscape;

	FatTreadLandscapeOtherTypeListener(FatTreadLandscape landscape) {
		this.landscape = landscape;
	}

	@Override
	public final void onClick(View clicked) {
		FatOtherTypeLandscape.launch(this.landscape, 0);
	}
}
