/*
 * Renders the BsInput form's rows from the activity's shared listItems, each an InputListData
 * whose flag decides how its value is shown. Date and hour values appear as stored. A blood-sugar
 * time-type code is turned into a label, and any other row is shown as a reading with " mmol/L"
 * appended. Row views are recycled through a BsInputViewHolder kept in the view's tag.
 */
package com.ralvalix.jkezt.health.bloodsugar;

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
import com.ralvalix.jkezt.utils.NumberUtils;

final class BsInputAdapter extends BaseAdapter {

	/**
	 * listItems is read from this activity on every call, so the count and the items follow the
	 * changes the listeners make before they call notifyDataSetChanged.
	 */
	final BsInput activity;

	private Context context;

	public BsInputAdapter(final BsInput activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return activity.listItems.size();
	}

	@Override
	public final Object getItem(final int position) {
		return activity.listItems.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// The id is the row position, so it stays stable only while the list order is unchanged.
		return position;
	}

	@Override
	@SuppressLint({ "InflateParams", "CutPasteId" })
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		BsInputViewHolder holder = null;
		// A new row inflates the layout once and caches its two TextViews in the tag, and a
		// recycled row reuses them without calling findViewById again.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.ls_jkez_input_list_item, null);
			holder = new BsInputViewHolder(activity);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			view.setTag(holder);
		} else {
			holder = (BsInputViewHolder) view.getTag();
		}
		InputListData data = (InputListData) activity.listItems.get(position);
		holder.titleView.setText(data.getName());
		if (INPUTFLAG.FLAG_DATE == data.getFlag()) {
			holder.contentView.setText(data.getValue());
		} else if (INPUTFLAG.FLAG_HOUR == data.getFlag()) {
			holder.contentView.setText(data.getValue());
		} else if (INPUTFLAG.FLAG_BSTIMETYPE == data.getFlag()) {
			// Codes 1 to 4 are the BsOtherType values that the BsInputTimeType buttons return. Any
			// other code leaves the content text as it was, so a recycled row keeps its previous
			// text.
			if (1 == NumberUtils.parseInt(data.getValue())) {
				holder.contentView.setText("餐后");
			} else if (2 == NumberUtils.parseInt(data.getValue())) {
				holder.contentView.setText("餐前");
			} else if (3 == NumberUtils.parseInt(data.getValue())) {
				holder.contentView.setText("睡前");
			} else if (4 == NumberUtils.parseInt(data.getValue())) {
				holder.contentView.setText("凌晨");
			}
		} else {
			// For example, a value of "6.5" shows as "6.5 mmol/L".
			holder.contentView.setText(data.getValue() + " mmol/L");
		}
		return view;
	}

	@Override
	public final boolean isEnabled(final int position) {
		return super.isEnabled(position);
	}

}
