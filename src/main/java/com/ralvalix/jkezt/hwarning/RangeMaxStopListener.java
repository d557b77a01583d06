/*
 * Stop callback for a WarningValueDialog's maximum wheel: it looks up the selected item's text in
 * the dialog's maxAdapter, highlights it and stores its parsed integer in maxValue.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelChangeListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class RangeMaxStopListener implements WheelChangeListener {

	final WarningValueDialog owner;
	
	RangeMaxStopListener(WarningValueDialog wd)
	{
		owner = wd;
	}
	
	// 最大值滚轮停止：高亮并记下最大值
	@Override
	public final void onChanged(WheelView wheel) {
		String currentText = (String) (owner.maxAdapter.getItemText(wheel
				.getCurrentItem()));
		owner.highlightSelected(currentText, owner.maxAdapter);
		owner.maxValue = NumberUtils.parseInt(currentText);
	}

}
