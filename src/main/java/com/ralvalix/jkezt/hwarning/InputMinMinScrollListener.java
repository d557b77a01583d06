/*
 * While the third wheel of an InputRangeDialog is moving, looks up the text of its current item in
 * minMinAdapter and has the dialog enlarge it; minMinValue is left untouched here.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnScrollChangeListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 滚动事件
 * 
 */
final class InputMinMinScrollListener implements OnScrollChangeListener
{
	final InputRangeDialog dialog;

	InputMinMinScrollListener(InputRangeDialog inputrangedialog)
	{
		dialog = inputrangedialog;
	}

	@Override
	public void onScrollChanged(WheelView wheelview)
	{
		String text = (String) dialog.minMinAdapter.getItemText(wheelview
				.getCurrentItem());
		dialog.highlightSelected(text, dialog.minMinAdapter);
	}
}
