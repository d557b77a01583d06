/*
 * When the wheel's selection changes, highlights the text of the new row and stores it, parsed to
 * int, as the dialog's minimum value.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelChangeListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class WarningWheelChangeListener implements WheelChangeListener {

	final WarningValueDialog owner;
	
	WarningWheelChangeListener(WarningValueDialog wd)
	{
		owner = wd;
	}
	
	@Override
	public final void onChanged(WheelView wheel) {
		// The index is always looked up in owner.minAdapter, whichever wheel fired, so this
		// listener belongs on the wheel backed by that adapter.
		String currentText = (String) (owner.minAdapter.getItemText(wheel
				.getCurrentItem()));
		owner.highlightSelected(currentText, owner.minAdapter);
		// Only this listener updates minValue; scroll notifications alone leave it unchanged.
		owner.minValue = NumberUtils.parseInt(currentText);
	}

}
