/*
 * Lists the entry fields of the CholInput screen, one row per element of input.items. Each row
 * shows the item's name as its title. As content it shows the matching string from
 * input.inputHelper: the date for date items, the time for hour items, and the value with a mmol/L
 * suffix for any other flag. Rows are recycled through an InputItemHolder kept in the view tag.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.warning.InputListData;

final class InputListAdapter extends BaseAdapter
{		
	private Context context;
	final CholInput input;
	
	public InputListAdapter(CholInput input,Context context)
	{
		this.input = input;
		this.context = context;
		
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount()
	{
		// input.items is read live, so call notifyDataSetChanged after changing that list.
		return input.items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int arg0)
	{
		return input.items.get(arg0);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressLint({
			"InflateParams", "CutPasteId"
	})
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		InputItemHolder itemHolder = null;
		// First use of a row: inflate it and cache its two text views in the tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ls_jkez_input_list_item, null);
			itemHolder = new InputItemHolder(input);
			itemHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			itemHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(itemHolder);
		}
		else
		{
			itemHolder = (InputItemHolder) convertView.getTag();
		}
		// Elements are cast to InputListData; any other element type fails here.
		InputListData data = (InputListData) input.items.get(position);
		itemHolder.titleView.setText(data.getName());
		if (InputListData.INPUTFLAG.FLAG_DATE == data.getFlag())
		{
			itemHolder.contentView.setText(input.inputHelper.getDate());
		}
		else if (InputListData.INPUTFLAG.FLAG_HOUR == data.getFlag())
		{
			itemHolder.contentView.setText(input.inputHelper.getTime());
		}
		else
		{
			// Example: a stored value of 5.20 shows as 5.20mmol/L, with no space.
			itemHolder.contentView.setText(input.inputHelper.getValue() + "mmol/L");
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position)
	{
		return super.isEnabled(position);
	}
}
