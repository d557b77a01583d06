/*
 * When the min wheel of an InputRangeDialog stops, reapplies the highlight to its current item and
 * stores the parsed number in the dialog's minValue, which the confirm button reads to build the
 * result.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.OnScrollStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 停止滚动事件
 * 
 */
final class InputMinStopListener implements OnScrollStopListener
{
	final InputRangeDialog dialog;

	InputMinStopListener(InputRangeDialog inputrangedialog)
	{
		dialog = inputrangedialog;
	}

	@Override
	public void onScrollStopped(WheelView wheelview)
	{
		String text = (String) dialog.minAdapter.getItemText(wheelview
				.getCurrentItem());
		dialog.highlightSelected(text, dialog.minAdapter);
		dialog.minValue = NumberUtils.parseInt(text); // 修改最小值
	}
}
