/*
 * Base adapter for WheelView items. getItemView checks the index against getItemsCount, inflates
 * itemResource when no view is given for reuse, finds the TextView, records it in itemViews, then
 * sets its text and a size that is large only for the index given at construction. Subclasses
 * supply getItemText and a count.
 */
package com.ralvalix.jkezt.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮文字适配器: 每一项由布局 itemResource 生成, 文字写在 itemTextResource 的 TextView 上;
 * 初始选中项用大字号, 其余用小字号. 子类给出项数 (getItemsCount 或 getItemCount) 和文字 getItemText.
 */
public abstract class WheelTextAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResource;
	protected int itemTextResource;

	private int currentIndex;
	private int maxTextSize;
	private int minTextSize;
	// 已生成的文字项, 供对话框改变字号
	private ArrayList<View> itemViews = new ArrayList<View>();

	protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
			int maxTextSize, int minTextSize) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		this.currentIndex = currentIndex;
		this.maxTextSize = maxTextSize;
		this.minTextSize = minTextSize;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public ArrayList<View> getItemViews() {
		return itemViews;
	}

	protected abstract CharSequence getItemText(int index);

	/**
	 * Delegates to getItemCount, so a subclass may override either; with neither overridden the
	 * count is 0 and every item request returns null.
	 */
	public int getItemsCount() {
		return getItemCount();
	}

	public int getItemCount() {
		return 0;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		return getItemView(index, convertView, parent);
	}

	public View getItemView(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = inflater.inflate(itemResource, parent, false);
		}
		// With itemTextResource 0, the inflated item root itself must be the TextView.
		TextView textView = itemTextResource == 0 ? (TextView) convertView
				: (TextView) convertView.findViewById(itemTextResource);
		// Reused views are already in the list, so each TextView appears there once.
		if (!itemViews.contains(textView)) {
			itemViews.add(textView);
		}
		CharSequence text = getItemText(index);
		textView.setText(text == null ? "" : text);
		// Size is compared with the construction-time index, not with the wheel's live current
		// item.
		textView.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
		return convertView;
	}
}
