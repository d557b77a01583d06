/*
 * Reacts to each page the carousel creates. It maps the pager position onto the main screen's ring
 * of result views, prepares the next view in the ring, and for slot 0 may rebind and refill the
 * result widgets.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.PageInstantiatedListener;

/************************************************
 * 轮播页面监听
 *
 *
 */
final class CarouselItemListener implements PageInstantiatedListener {

	final BpMain main;

	CarouselItemListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onPageInstantiated(int position, View currentView) {
		// The modulo wraps the pager position onto the views. For example, with 3 views position 7
		// gives index 1, whose successor is view 2, while index 2 wraps to view 0.
		int index = position % main.resultViews.length;
		new StringBuilder("index + :").append(index);

		if ((main.resultViews.length - 1) != index) {
			BpMain.turnPage(main, index, main.resultViews[index + 1]);
		} else {
			BpMain.turnPage(main, index, main.resultViews[0]);
		}

		if (index == 0) {
			if (main.records.size() == 0) {
				BpMain.bindResultViews(main, currentView);
			} else {
				// Only a scrollDirection other than 0 or 1 rebinds slot 0 and draws the record at
				// currentIndex into it.
				if (main.scrollDirection != 0 && 1 != main.scrollDirection) {
					BpMain.bindResultViews(main, currentView);
					BpData bpData = (BpData) main.records.get(main.currentIndex);
					BpViewHelper.showResultWithTime(bpData, main.scanningImage,
							main.resultText, main.pointerImage, main.pcpResultText,
							main.pdpResultText, main.pmResultText, main.timeText);
				}
			}

		}
	}

}
