/*
 * While the min wheel of a BloodSugarRangeDialog moves, enlarges the item at the current position
 * and shrinks the rest, leaving minValue untouched.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class BsMinWheelScrollListener implements OnWheelScrollListener {
	final BloodSugarRangeDialog dialog;

    BsMinWheelScrollListener(BloodSugarRangeDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelScrolled(WheelView wheel) {
		String text=(String) dialog.minAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.minAdapter);
	}

}
