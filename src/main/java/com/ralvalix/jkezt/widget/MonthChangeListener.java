/*
 * Keeps the dialog's selectedMonth in step with the month wheel. On each change it reads the text
 * at the wheel's current index from monthAdapter, then enlarges that item and shrinks the others.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.WheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class MonthChangeListener implements WheelChangedListener {

	final WheelDateDialog dialog;

	MonthChangeListener(WheelDateDialog wheeldiaolyearDiaolog) {
		dialog = wheeldiaolyearDiaolog;
	}

	@Override
	public void onChanged(WheelView wheel) {
		dialog.selectedMonth = (String) dialog.monthAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(dialog.selectedMonth, dialog.monthAdapter);
	}

}
