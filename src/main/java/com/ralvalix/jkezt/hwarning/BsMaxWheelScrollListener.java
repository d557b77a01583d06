/*
 * While the max wheel of a BloodSugarRangeDialog moves, enlarges the item at the current position
 * and shrinks the rest, leaving maxValue untouched.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class BsMaxWheelScrollListener implements OnWheelScrollListener {
	final BloodSugarRangeDialog dialog;

    BsMaxWheelScrollListener(BloodSugarRangeDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelScrolled(WheelView wheel) {
		String text=(String) dialog.maxAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.maxAdapter);
	}

}
