/*
 * When a day-wheel scroll ends, it re-applies the large text size to the item at the current
 * index. It leaves selectedDay untouched, so only the highlight follows where the wheel settled.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.WheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class DayScrollListener implements WheelScrollListener {

	final WheelDateDialog dialog;

	DayScrollListener(WheelDateDialog wheelDateDialog) {
		dialog = wheelDateDialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String value = (String) dialog.dayAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(value, dialog.dayAdapter);
	}

}
