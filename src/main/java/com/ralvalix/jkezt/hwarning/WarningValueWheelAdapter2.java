/*
 * Wheel adapter that shows one string per row, using the ls_jkez_item_wheel_value layout with the
 * text placed in the tempValue view.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

final class WarningValueWheelAdapter2 extends WheelTextAdapter {

	/**
	 * Raw list; every element must be a String, or getItemText throws ClassCastException.
	 */
	ArrayList items;
	final WarningValueDialog owner;

	protected WarningValueWheelAdapter2(WarningValueDialog wvd,Context context, ArrayList items,
			int currentItem, int maxsize, int minsize) {
		super(context, R.layout.ls_jkez_item_wheel_value, 0, currentItem, maxsize,
				minsize);
		this.items = items;
		owner = wvd;
		this.setItemTextResource(R.id.tempValue);
	}

	@Override
	public final int getItemsCount() {
		return items.size();
	}

	@Override
	protected final CharSequence getItemText(int index) {
		// A null element is shown as the text "null" because of the concatenation.
		return (String) items.get(index) + "";
	}

	@Override
	public final View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);

		return view;
	}
}
