/*
 * While the first wheel of a BpInputDialog moves, enlarges the item at the current position and
 * shrinks the rest, without changing selectedFirst.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class PcpWheelScrollListener implements OnWheelScrollListener {
	final BpInputDialog dialog;

    PcpWheelScrollListener(BpInputDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelScrolled(WheelView wheel) {
		String text=(String) dialog.firstAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.firstAdapter);
	}
}
