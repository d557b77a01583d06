/*
 * When the max wheel of a LipidRangeDialog stops, highlights the current item and stores its text
 * unparsed in maxValue, so confirm reports the exact string shown.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class LipidMaxWheelStopListener implements OnWheelStopListener {
	final LipidRangeDialog dialog;

    LipidMaxWheelStopListener(LipidRangeDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelStopped(WheelView wheel) {
		String text=(String) dialog.maxAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.maxAdapter);
		dialog.maxValue=text;
	}

}
