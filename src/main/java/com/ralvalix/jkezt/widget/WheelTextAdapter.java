/*
 * Adapts one of WheelDateDialog's string lists to a wheel. The superclass receives the item
 * layout, the starting index and the two text sizes, while the item count and texts come from the
 * list kept here. setItemTextResource names the view in that layout that shows the text. Appending
 * an empty string makes each item text a String, which the listeners cast.
 */
package com.ralvalix.jkezt.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalix.jkezt.R;

import java.util.ArrayList;

final class WheelTextAdapter extends com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter {

	final WheelDateDialog owner;
	ArrayList items;

	protected WheelTextAdapter(WheelDateDialog wheeldiaolyearDiaolog, Context context, ArrayList list,
			int currentItem, int maxsize, int minsize) {
		super(context, R.layout.ls_jkez_item_wheel_value, 0, currentItem,
				maxsize, minsize);
		owner = wheeldiaolyearDiaolog;
		items = list;
		setItemTextResource(R.id.tempValue);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		return super.getItem(index, cachedView, parent);
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items.get(index) + "";
	}

}
