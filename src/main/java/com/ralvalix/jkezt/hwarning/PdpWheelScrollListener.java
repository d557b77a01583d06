/*
 * While the second wheel of a BpInputDialog moves, enlarges the item at the current position and
 * shrinks the rest, without changing selectedSecond.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class PdpWheelScrollListener implements OnWheelScrollListener {
	final BpInputDialog dialog;

    PdpWheelScrollListener(BpInputDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelScrolled(WheelView wheel) {
		String text=(String) dialog.secondAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.secondAdapter);
	}

}
