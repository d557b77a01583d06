/*
 * Keeps the dialog's selectedDay in step with the day wheel. On each change it reads the text at
 * the wheel's current index from dayAdapter, enlarges that item and shrinks the rest.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.WheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class DayChangeListener implements WheelChangedListener {

	final WheelDateDialog dialog;

	DayChangeListener(WheelDateDialog wheelDateDialog) {
		dialog = wheelDateDialog;
	}

	@Override
	public void onChanged(WheelView wheel) {
		dialog.selectedDay = (String) dialog.dayAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(dialog.selectedDay, dialog.dayAdapter);
	}

}
