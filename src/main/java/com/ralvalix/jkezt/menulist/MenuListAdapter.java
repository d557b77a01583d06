/*
 * Adapter for the left menu: rows come from a caller-supplied list of MenuListData, each shown as
 * an icon and a title, and rows whose entry is disabled are not clickable in the list.
 */
package com.ralvalix.jkezt.menulist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

import java.util.List;

/**
 * 左侧菜单列表: 每行一个图标和文字
 */
public class MenuListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * A raw list that is cast to MenuListData at each use, so an element of any other type fails
	 * with ClassCastException.
	 */
	private final List items;

	public MenuListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes when items are inserted or removed before it.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return ((MenuListData) items.get(position)).isEnabled();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and both icon and title are rebound on every call, so a reused
		// row never shows an earlier item.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_menu_list_item, parent, false);
		}
		MenuListData data = (MenuListData) items.get(position);
		((ImageView) convertView.findViewById(R.id.iv_menu_icon)).setImageResource(data.getIconRes());
		((TextView) convertView.findViewById(R.id.tv_menu_title)).setText(data.getTitle());
		return convertView;
	}
}
