/*
 * Acts only on initial load with more than five items, scrolling to itemWidth * (count - 2): 8
 * items of width 100 give x = 600.
 */
package com.ralvalix.jkezt.health.bloodsugar;

// 数据较多时将横向视图滚动到靠近末尾的位置
final class BsTreadScrollRunnable implements Runnable {
	final BsTread tread;

	BsTreadScrollRunnable(BsTread tread) {
		this.tread = tread;
	}

	@Override
	public final void run() {
		if (tread.initialLoad) {
			if (tread.displayData.size() > 5)
				tread.scrollView.scrollTo(
						(int) (tread.itemWidth * (tread.displayData.size() - 2)),
						0);
		}
	}
}
