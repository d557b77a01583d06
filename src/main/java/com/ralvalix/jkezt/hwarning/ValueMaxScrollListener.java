/*
 * While the max wheel of a ValueRangeDialog is moving, looks up the text of its current item in
 * maxAdapter and has the dialog enlarge it; maxValue is left untouched here.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnScrollChangeListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 滚动事件
 * 
 */
final class ValueMaxScrollListener implements OnScrollChangeListener
{
	final ValueRangeDialog dialog;

	ValueMaxScrollListener(ValueRangeDialog valuerangedialog)
	{
		dialog = valuerangedialog;
	}

	@Override
	public void onScrollChanged(WheelView wheelview)
	{
		String text = (String) dialog.maxAdapter.getItemText(wheelview
				.getCurrentItem());
		dialog.highlightSelected(text, dialog.maxAdapter);
	}
}
