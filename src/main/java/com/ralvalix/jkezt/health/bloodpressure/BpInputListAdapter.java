/*
 * Adapts the owning BpInput's inputItems list for a ListView, one row per InputListData with its
 * name as the title and its value as the content. Rows are inflated once and then recycled, with a
 * BpInputListViewHolder kept in each row's tag so the child views are looked up only when a row is
 * first built.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class BpInputListAdapter extends BaseAdapter {

	private Context context;

	public BpInputListAdapter(BpInput bpInput, Context context) {
		this.bpInput = bpInput;
		this.context = context;
	}

	/**
	 * The adapter keeps no copy of the list: count, items and row data are all read live from
	 * bpInput.inputItems.
	 */
	final BpInput bpInput;

	@Override
	public final int getCount() {
		return bpInput.inputItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return bpInput.inputItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint({ "InflateParams", "CutPasteId" })
	public final View getView(int position, View convertView, ViewGroup parent) {

		BpInputListViewHolder viewHolder = null;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder is stored as the tag. Otherwise the stored holder is fetched back.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ls_jkez_input_list_item, null);
			viewHolder = new BpInputListViewHolder(this.bpInput);

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BpInputListViewHolder) convertView.getTag();
		}
		InputListData data = (InputListData) bpInput.inputItems.get(position);

		viewHolder.title.setText(data.getName());

		// Date and hour values are shown unchanged. The pulse flag appends " bmp", and any other
		// flag is treated as a pressure, so a value of 120 shows as "120 mmHg".
		if (INPUTFLAG.FLAG_DATE == data.getFlag()) {
			viewHolder.content.setText(data.getValue());
		} else if (INPUTFLAG.FLAG_HOUR == data.getFlag()) {
			viewHolder.content.setText(data.getValue());
		} else if (INPUTFLAG.FLAG_PM == data.getFlag()) {
			viewHolder.content.setText(data.getValue() + " bmp");
		} else {
			viewHolder.content.setText(data.getValue() + " mmHg");
		}
		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

}
