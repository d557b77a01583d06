/*
 * Turns a chart selection index into a selected record and brings the same position into the list,
 * doing nothing while the filtered list is empty.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.callback.ProgressCallback;
import com.ralvalix.jkezt.utils.AndroidVersion;

/** 图表选择监听器。 */
final class BpItemSelectListener implements ProgressCallback {
	BpItemSelectListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int progress) {
		if (activity.filteredRecords.size() != 0) {
			activity.selectItem(progress);
			if (AndroidVersion.sdkInt >= 8) {
				// On SDK level 8 and above the row animates to sit chartHeight * 2 below the list
				// top, otherwise setSelection jumps to it.
				activity.listView.smoothScrollToPositionFromTop(progress,
						(int) (activity.chartHeight * 2));
			} else {
				activity.listView.setSelection(progress);
			}
		}
	}

	final BpTread activity;
}
