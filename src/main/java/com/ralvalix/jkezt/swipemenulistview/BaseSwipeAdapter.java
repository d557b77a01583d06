/*
 * Base adapter whose getView creates a row only when no recycled view is given. It then closes any
 * open swipe row found under the subclass's id and lets the subclass bind the data.
 */
package com.ralvalix.jkezt.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 可左滑行的适配器: 子类生成行 (generateView) 并填值 (fillValues).
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

	public abstract int getSwipeLayoutId();

	public abstract View generateView(int position);

	public abstract void fillValues(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = generateView(position);
		}
		// 复用的行先收起菜单
		SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutId());
		// A recycled row may still show its menu from another position, so it is closed before the
		// new values are filled in.
		if (swipeLayout != null && swipeLayout.isOpen()) {
			swipeLayout.close();
		}
		fillValues(position, convertView);
		return convertView;
	}
}
