/*
 * Passes the two strings chosen in the wheel date dialog unchanged to FatTreadLandscape.loadMonth.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.widget.DateSelectListener;

final class FatTreadLandscapeInputListener implements DateSelectListener {
	final FatTreadLandscapeSetClickListener owner;

	FatTreadLandscapeInputListener(FatTreadLandscapeSetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onDateSelected(String first, String second) {
		this.owner.landscape.loadMonth(first, second);
	}
}
