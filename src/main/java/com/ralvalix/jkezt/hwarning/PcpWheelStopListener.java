/*
 * When the first wheel stops, highlights the current item and stores its text, parsed by
 * NumberUtils, in selectedFirst, the value confirm reports first.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.OnWheelStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class PcpWheelStopListener implements OnWheelStopListener {
	final BpInputDialog dialog;

    PcpWheelStopListener(BpInputDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelStopped(WheelView wheel) {
		String text=(String) dialog.firstAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.firstAdapter);
		dialog.selectedFirst=NumberUtils.parseInt(text);
	}

}
