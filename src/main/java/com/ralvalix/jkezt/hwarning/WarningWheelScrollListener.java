/*
 * On each scroll notification, highlights the row now selected in owner.minAdapter; it never
 * updates owner.minValue, which WarningWheelChangeListener sets instead.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.WheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class WarningWheelScrollListener implements WheelScrollListener {

	final WarningValueDialog owner;
	
	WarningWheelScrollListener(WarningValueDialog wd)
	{
		owner = wd;
	}
	
	@Override
	public final void onScrolled(WheelView wheel) {
		String currentText = (String) (owner.minAdapter.getItemText(wheel
				.getCurrentItem()));
		owner.highlightSelected(currentText, owner.minAdapter);
	}
}
