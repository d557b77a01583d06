/*
 * When the third wheel stops, highlights the current item and stores its text, parsed by
 * NumberUtils, in selectedThird, the value confirm reports third.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.OnWheelStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class PmWheelStopListener implements OnWheelStopListener {
	final BpInputDialog dialog;

    PmWheelStopListener(BpInputDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelStopped(WheelView wheel) {
		String text=(String) dialog.thirdAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.thirdAdapter);
		dialog.selectedThird=NumberUtils.parseInt(text);
	}

}
