/*
 * While the third wheel of a BpInputDialog moves, enlarges the item at the current position and
 * shrinks the rest, without changing selectedThird.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class PmWheelScrollListener implements OnWheelScrollListener {
	final BpInputDialog dialog;

    PmWheelScrollListener(BpInputDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelScrolled(WheelView wheel) {
		String text=(String) dialog.thirdAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.thirdAdapter);
	}

}
