/*
 * When the third wheel of an InputRangeDialog stops, reapplies the highlight to its current item
 * and stores the parsed digit in the dialog's minMinValue, which the confirm button appends as the
 * last digit of the result.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.OnScrollStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 停止滚动事件
 * 
 */
final class InputMinMinStopListener implements OnScrollStopListener
{
	final InputRangeDialog dialog;

	InputMinMinStopListener(InputRangeDialog inputrangedialog)
	{
		dialog = inputrangedialog;
	}

	@Override
	public void onScrollStopped(WheelView wheelview)
	{
		String text = (String) dialog.minMinAdapter.getItemText(wheelview
				.getCurrentItem());
		dialog.highlightSelected(text, dialog.minMinAdapter);
		dialog.minMinValue = NumberUtils.parseInt(text); // 修改第三位值
	}
}
