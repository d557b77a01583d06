/*
 * When the min wheel comes to rest, highlights the item at the current position. It then stores
 * that item's text, parsed as a float by NumberUtils, in the dialog's minValue, which confirm
 * later reports.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.OnWheelStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class BsMinWheelStopListener implements OnWheelStopListener {
	final BloodSugarRangeDialog dialog;

    BsMinWheelStopListener(BloodSugarRangeDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onWheelStopped(WheelView wheel) {
		String text=(String) dialog.minAdapter.getItemText(wheel.getCurrentItem());
		dialog.highlightSelected(text,dialog.minAdapter);	
		dialog.minValue=NumberUtils.parseFloat(text);
	}

}
