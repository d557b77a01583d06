/*
 * When the max wheel of a PmPickerDialog stops, reapplies the highlight to its current item and
 * stores the parsed number in maxValue, which the confirm button passes to the PmSelectListener.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.OnScrollStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 停止滚动事件
 * 
 */
final class PmMaxStopListener implements OnScrollStopListener
{
	final PmPickerDialog dialog;

	PmMaxStopListener(PmPickerDialog pmpickerdialog)
	{
		dialog = pmpickerdialog;
	}

	@Override
	public void onScrollStopped(WheelView wheelview)
	{
		String text = (String) dialog.maxAdapter.getItemText(wheelview
				.getCurrentItem());
		dialog.highlightSelected(text, dialog.maxAdapter);
		dialog.maxValue = NumberUtils.parseInt(text); // 修改最大值
	}
}
