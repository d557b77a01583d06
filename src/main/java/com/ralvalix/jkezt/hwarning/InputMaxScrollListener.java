/*
 * While the max wheel of an InputRangeDialog is moving, looks up the text of its current item in
 * maxAdapter and has the dialog enlarge it; maxValue is left untouched here.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnScrollChangeListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 滚动事件
 * 
 */
final class InputMaxScrollListener implements OnScrollChangeListener
{
	final InputRangeDialog dialog;

	InputMaxScrollListener(InputRangeDialog inputrangedialog)
	{
		dialog = inputrangedialog;
	}

	@Override
	public void onScrollChanged(WheelView wheelview)
	{
		String text = (String) dialog.maxAdapter.getItemText(wheelview
				.getCurrentItem());
		dialog.highlightSelected(text, dialog.maxAdapter);
	}
}
