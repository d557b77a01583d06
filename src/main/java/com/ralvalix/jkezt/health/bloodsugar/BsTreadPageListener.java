/*
 * When the chart reports a new index, selects that item in BsTread and scrolls the list so it sits
 * two item heights below the top.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.callback.ProgressCallback;

/**
 * 	选中位置变化时将列表滚动到对应项
 */
final class BsTreadPageListener implements ProgressCallback {
	final BsTread tread;

	BsTreadPageListener(BsTread tread) {
		this.tread = tread;
	}

	@Override
	public final void onProgress(int index) {
		// Nothing happens while no data is displayed.
		if (tread.displayData.size() != 0) {
			BsTread.selectItem(tread, index);
			tread.listView.smoothScrollToPositionFromTop(index,
					(int) (tread.itemHeight * 2.0f));
		}
	}

}
