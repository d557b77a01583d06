/*
 * Feeds a BpInputDialog wheel from a list of number strings. It uses the shared wheel item layout
 * and the dialog's selected and unselected text sizes.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

final class NumberWheelAdapter2 extends WheelTextAdapter {
	ArrayList items;
	final BpInputDialog dialog;

	/**
	 * Keeps the caller's list reference, so entries added to the dialog's list are the ones
	 * counted and shown. current is the starting index from the dialog.
	 */
	protected NumberWheelAdapter2(final BpInputDialog dialog,Context context, ArrayList items,int current,int selectedTextSize,int unSelectedTextSize) {
		super(context, R.layout.ls_jkez_item_wheel_value, 0,current,selectedTextSize,unSelectedTextSize);
		this.dialog=dialog;
		this.items = items;
		setItemTextResource(R.id.tempValue);
	}
	

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public  View getItem(int index, View convertView, ViewGroup parent) {
		return super.getItem(index, convertView, parent);
	}

	/**
	 * Converts the stored entry by string concatenation; the dialog stores strings such as "120".
	 */
	@Override
	protected CharSequence getItemText(int index) {
		return items.get(index)+"";
	}
	
}
