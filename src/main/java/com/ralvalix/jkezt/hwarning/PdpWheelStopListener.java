/*
 * When the second wheel stops, highlights the current item and stores its text, parsed by
 * NumberUtils, in selectedSecond, the value confirm reports second.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.OnWheelStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class PdpWheelStopListener implements OnWheelStopListener {
	final BpInputDialog dialog;

    PdpWheelStopListener(BpInputDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelStopped(WheelView wheel) {
		String text=(String) dialog.secondAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.secondAdapter);
		dialog.selectedSecond=NumberUtils.parseInt(text);
	}

}
