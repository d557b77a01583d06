/*
 * Renders a list of BpData records as history rows showing systolic, diastolic and pulse values,
 * the measurement date and time, and a level label with a coloured dot. The record whose status
 * code is 1 is drawn enlarged: larger black text, a big icon and a taller row. All other rows use
 * grey text, a small icon and the base height. setData swaps in a new list and triggers a redraw.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class BpListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	/**
	 * This is the base row height in pixels; the enlarged row adds 30 to it.
	 */
	private float itemHeight;

	public BpListAdapter(Context context, List items, float itemHeight) {
		this.context = context;
		this.items = items;
		this.itemHeight = itemHeight;
	}

	/**
	 * Applies one size to the three value texts and the state label. It does not apply to the date
	 * or time text.
	 */
	private void setTextSizes(BpListViewHolder viewHolder, float size) {
		viewHolder.pcpText.setTextSize(size);
		viewHolder.pdpText.setTextSize(size);
		viewHolder.pmText.setTextSize(size);
		viewHolder.stateText.setTextSize(size);
	}

	private static void setTextColors(BpListViewHolder viewHolder, int color) {
		viewHolder.pcpText.setTextColor(color);
		viewHolder.pdpText.setTextColor(color);
		viewHolder.pmText.setTextColor(color);
		viewHolder.stateText.setTextColor(color);
	}

	/**
	 * Replaces the whole list without copying it and asks the attached view to redraw.
	 */
	public final void setData(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {

		BpListViewHolder viewHolder = null;
		// New rows get a holder and the base height here. Recycled rows reuse the holder from
		// their tag and are fully restyled below, because a recycled row still carries the size,
		// colour, icons and height of the record it showed before.
		if (null == convertView) {
			viewHolder = new BpListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_bp_list_item, null);

			viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llItem);
			viewHolder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
			viewHolder.bigStateIcon = (ImageView) convertView.findViewById(R.id.iv_big_state);
			viewHolder.pcpText = (TextView) convertView.findViewById(R.id.tv_pcp);
			viewHolder.pdpText = (TextView) convertView.findViewById(R.id.tv_pdp);
			viewHolder.pmText = (TextView) convertView.findViewById(R.id.tv_pm);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
			params.height = (int) itemHeight;
			viewHolder.itemLayout.setLayoutParams(params);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BpListViewHolder) convertView.getTag();
		}

		// Each element is cast to BpData, so the list must hold only BpData.
		BpData dto = (BpData) items.get(position);
		viewHolder.pcpText.setText(dto.getHighPressure() + "");
		viewHolder.pdpText.setText(dto.getLowPressure() + "");
		viewHolder.pmText.setText(dto.getPulse() + "");

		// The measure time is parsed once, and the same Date feeds both the date and the time
		// texts.
		Date date = DateUtils.parseDate(dto.getMeasureTime());
		viewHolder.dateText.setText(DateUtils.formatDate(date));
		viewHolder.timeText.setText(DateUtils.formatTime(date));

		int flag = dto.getLevel();

		// 1 marks the latest record, which is shown enlarged
		int statusCode = dto.getStatusCode();
		// Level 0 to 4 picks the label and the dot colour: cyan, green, yellow, orange or red. Any
		// other level, including a negative one, falls to the last case with a purple dot.
		switch (flag) {
		case 0:
			viewHolder.stateText.setText("偏低");

			// In each case only the icon that will be visible is given an image. The hidden icon
			// keeps whatever it had.
			if (1 == statusCode) {
				setTextSizes(viewHolder, 18);
				setTextColors(viewHolder, Color.BLACK);
				viewHolder.bigStateIcon.setImageResource(FatIconUtils.cyanDotIcon(true));
			} else {
				setTextSizes(viewHolder, 15);
				setTextColors(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				viewHolder.stateIcon.setImageResource(FatIconUtils.cyanDotIcon(false));
			}
			break;
		case 1:
			viewHolder.stateText.setText("理想");

			if (1 == statusCode) {
				setTextSizes(viewHolder, 18);
				setTextColors(viewHolder, Color.BLACK);
				viewHolder.bigStateIcon.setImageResource(FatIconUtils.greenDotIcon(true));
			} else {
				setTextSizes(viewHolder, 15);
				setTextColors(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				viewHolder.stateIcon.setImageResource(FatIconUtils.greenDotIcon(false));
			}
			break;
		case 2:
			viewHolder.stateText.setText("正常");

			if (1 == statusCode) {
				setTextSizes(viewHolder, 18);
				setTextColors(viewHolder, Color.BLACK);
				viewHolder.bigStateIcon.setImageResource(FatIconUtils.yellowDotIcon(true));
			} else {
				setTextSizes(viewHolder, 15);
				setTextColors(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				viewHolder.stateIcon.setImageResource(FatIconUtils.yellowDotIcon(false));
			}
			break;
		case 3:
			viewHolder.stateText.setText("轻度");

			if (1 == statusCode) {
				setTextSizes(viewHolder, 18);
				setTextColors(viewHolder, Color.BLACK);
				viewHolder.bigStateIcon.setImageResource(FatIconUtils.orangeDotIcon(true));
			} else {
				setTextSizes(viewHolder, 15);
				setTextColors(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				viewHolder.stateIcon.setImageResource(FatIconUtils.orangeDotIcon(false));
			}
			break;
		case 4:
			viewHolder.stateText.setText("中度");

			if (1 == statusCode) {
				setTextSizes(viewHolder, 18);
				setTextColors(viewHolder, Color.BLACK);
				viewHolder.bigStateIcon.setImageResource(FatIconUtils.redDotIcon(true));
			} else {
				setTextSizes(viewHolder, 15);
				setTextColors(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				viewHolder.stateIcon.setImageResource(FatIconUtils.redDotIcon(false));
			}
			break;
		// This case catches every level outside 0 to 4, for example 7 or -1.
		default:
			viewHolder.stateText.setText("重度");

			if (1 == statusCode) {
				setTextSizes(viewHolder, 18);
				setTextColors(viewHolder, Color.BLACK);
				viewHolder.bigStateIcon.setImageResource(FatIconUtils.purpleDotIcon(true));
			} else {
				setTextSizes(viewHolder, 15);
				setTextColors(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				viewHolder.stateIcon.setImageResource(FatIconUtils.purpleDotIcon(false));
			}
			break;
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.itemLayout
				.getLayoutParams();
		// The height is set on every call rather than only at inflation, so a recycled enlarged
		// row shrinks back. For example, with itemHeight 60.7 the row becomes 90 when enlarged and
		// 60 otherwise.
		if (1 == statusCode) {
			params.height = (int) itemHeight + 30;
			viewHolder.bigStateIcon.setVisibility(View.VISIBLE);
			viewHolder.stateIcon.setVisibility(View.GONE);
		} else {
			params.height = (int) itemHeight;
			viewHolder.bigStateIcon.setVisibility(View.GONE);
			viewHolder.stateIcon.setVisibility(View.VISIBLE);
		}

		viewHolder.itemLayout.setLayoutParams(params);

		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

}
