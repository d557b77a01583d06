/*
 * Adapter that renders the input activity's records list, reading each row's displayed text from
 * the activity's shared measure object rather than from the row item. Each row is an InputListData
 * whose flag decides whether it shows the date, the time or the numeric value.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.warning.InputListData;

/**
 * @ClassName: InputListAdapter 
 * @Description: TODO(UA数据输入列表适配器) 
 */
final class InputListAdapter extends BaseAdapter {
	
	final UaInput activity;
	private Context context;

	public InputListAdapter(UaInput activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return activity.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint({ "InflateParams", "CutPasteId" })
	public final View getView(int position, View convertView, ViewGroup parent) {
		InputItemHolder holder = null;

		// A row is inflated only when no recycled view is offered; its holder is stored as the
		// tag, so recycled rows skip the view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.ls_jkez_input_list_item, null);
			holder = new InputItemHolder(activity);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);

			convertView.setTag(holder);
		} else {
			holder = (InputItemHolder) convertView.getTag();
		}

		InputListData data = (InputListData) activity.records.get(position);

		holder.titleView.setText(data.getName());

		if (InputListData.INPUTFLAG.FLAG_DATE == data.getFlag()) {
			holder.contentView.setText(activity.measure.getDate());
		} else if (InputListData.INPUTFLAG.FLAG_HOUR == data.getFlag()) {
			holder.contentView.setText(activity.measure.getTime());
		} else {
			// Any flag other than date or hour is treated as the value row, so a value of "0.00"
			// shows as "0.00mmol/L".
			holder.contentView.setText(activity.measure.getValue() + "mmol/L");
		}

		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
}
