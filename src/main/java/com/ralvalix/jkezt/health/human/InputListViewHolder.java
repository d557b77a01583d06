/*
 * Holds the title and content views of one input row, together with its HumanInput.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.TextView;

/**
 * 定义录入数据显示的控件类
 */
final class InputListViewHolder
{
	final HumanInput input;
	TextView title;
	TextView content;

	InputListViewHolder( HumanInput input )
	{
		this.input = input;
	}
}
