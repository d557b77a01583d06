/*
 * Supplies a wheel from the InputRangeDialog's string list: getItemsCount gives its size and
 * getItemText gives the entry at an index as a String, which the listeners cast back. Items are
 * inflated from ls_jkez_item_wheel_value with their text in tempValue.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

final class InputWheelAdapter extends WheelTextAdapter
{
	final InputRangeDialog dialog;

	protected InputWheelAdapter(InputRangeDialog inputrangedialog,
			Context context, ArrayList items, int current, int selectTextSize,
			int textSize)
	{
		super(context, R.layout.ls_jkez_item_wheel_value,
				0, current,
				selectTextSize, textSize);
		this.dialog = inputrangedialog;
		// Holds the dialog's own list rather than a copy, so any change to that list is seen by
		// the wheel.
		this.items = items;
		setItemTextResource(R.id.tempValue);
	}

	ArrayList items;

	@Override
	public int getItemsCount()
	{
		return items.size();
	}

	@Override
	public View getItemView(int index, View view, ViewGroup viewgroup)
	{
		return super.getItemView(index, view, viewgroup);
	}

	@Override
	protected CharSequence getItemText(int index)
	{
		// Appending "" turns the entry into a String, which is why callers can cast the result; an
		// index outside the list throws.
		return items.get(index) + "";
	}
}
