/*
 * Scrolls the landscape chart horizontally so its last entry is in view.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

final class FatTreadLandscapeScrollRunnable implements Runnable {
	final FatTreadLandscape landscape;

	FatTreadLandscapeScrollRunnable(FatTreadLandscape landscape) {
		this.landscape = landscape;
	}

	@Override
	public final void run() {
		// Only scroll when there are more entries than fit on screen.
		if (this.landscape.dataList.size() > 5) {
			// Each entry is one grid step of scrollRange / gridLineCount. For example, a range of
			// 700 and 7 grid lines give 100 per step, and 10 entries scroll to 900.
			int offset = (int) (this.landscape.scrollRange / DrawConfig.gridLineCount
					* (this.landscape.dataList.size() - 1));
			this.landscape.scrollView.scrollTo(offset, 0);
		}

	}
}
