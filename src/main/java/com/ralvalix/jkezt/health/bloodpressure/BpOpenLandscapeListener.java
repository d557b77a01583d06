/*
 * Opens BpTreadLandscape on click, handing it both the full and the filtered record lists.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

/** 切换到横屏监听器。 */
final class BpOpenLandscapeListener implements View.OnClickListener {
	BpOpenLandscapeListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		BpTreadLandscape.start(activity, activity.allRecords,
				activity.filteredRecords);
	}

	final BpTread activity;
}
