/*
 * Passes the start and end strings chosen in the landscape sync dialog to BpTreadLandscape's
 * loadMonth, reaching the activity through the click listener that created this object.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.widget.DateSelectListener;

/** 同步日期选择结果监听器。 */
final class BpLandscapeSyncResultListener implements DateSelectListener {
	BpLandscapeSyncResultListener(BpLandscapeSyncListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSelected(final String startTime, final String endTime) {
		owner.activity.loadMonth(startTime, endTime);
	}

	final BpLandscapeSyncListener owner;
}
