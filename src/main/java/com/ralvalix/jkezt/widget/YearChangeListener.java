/*
 * Keeps the dialog's selectedYear in step with the year wheel. On each change it reads the text at
 * the wheel's current index from yearAdapter, then enlarges that item and shrinks the others.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.WheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class YearChangeListener implements WheelChangedListener {

	final WheelDateDialog dialog;

	YearChangeListener(WheelDateDialog wheelDateDialog) {
		dialog = wheelDateDialog;
	}

	@Override
	public void onChanged(WheelView wheel) {
		dialog.selectedYear = (String) dialog.yearAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(dialog.selectedYear, dialog.yearAdapter);
	}

}
