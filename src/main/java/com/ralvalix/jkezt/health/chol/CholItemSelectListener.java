/*
 * Reacts when CholMain's pager builds a page. It selects the result view that follows the page's
 * slot, and only for slot 0 does it bind the result views and show a record.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.PageInstantiatedListener;

/**
 * CholMain的数据项选择监听器
 */
final class CholItemSelectListener implements PageInstantiatedListener {
	final CholMain main;

	CholItemSelectListener(final CholMain main) {
		this.main = main;
	}

	@Override
	public final void onPageInstantiated(int position, View parent) {
		CholData currentData, lastData;
		// Pages map onto a ring of result views. With 3 views, position 7 gives slot 1 and selects
		// resultViews[2], while position 8 gives slot 2, the last slot, and wraps to
		// resultViews[0].
		int index = position % main.resultViews.length;
		new StringBuilder().append("index + :").append(index);

		if (main.resultViews.length - 1 != index) {
			main.switchRecord(main.resultViews[index + 1]);
		} else {
			main.switchRecord(main.resultViews[0]);
		}

		if (index != 0)
			return;

		// With no records, a blank CholData becomes the current data, so the bound views still
		// have something to show.
		if (main.records.size() == 0) {
			main.currentData = (new CholData());
			main.bindResultViews(parent);
		} else if (main.mode != 0 || 1 != main.mode) {
			main.bindResultViews(parent);
			currentData = main.records.get(main.index);
			if (main.records.size() > 1) {
				// The record after main.index serves as the comparison record. The last record has
				// none.
				if (main.index == main.records.size() - 1) {
					lastData = null;
				} else {
					lastData = main.records.get(main.index + 1);
				}
			} else {
				lastData = null;
			}
			main.currentData = currentData;
			CholResultBinder.showResult(main.currentData, lastData,
					main.resultText, main.unitText, main.targetText,
					main.timeText, main.cholView, main.tcText,
					main.hdlText, main.ldlText, main.trigText, main.dangerousText);
		}
	}
}
