/*
 * While the min wheel of an InputRangeDialog is moving, looks up the text of its current item in
 * minAdapter and has the dialog enlarge it; minValue is left untouched here.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnScrollChangeListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 滚动事件
 * 
 */
final class InputMinScrollListener implements OnScrollChangeListener
{
	final InputRangeDialog dialog;

	InputMinScrollListener(InputRangeDialog inputrangedialog)
	{
		dialog = inputrangedialog;
	}

	@Override
	public void onScrollChanged(WheelView wheelview)
	{
		String text = (String) dialog.minAdapter.getItemText(wheelview
				.getCurrentItem());
		dialog.highlightSelected(text, dialog.minAdapter);
	}
}
