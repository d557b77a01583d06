/*
 * Binds a list of BsData blood-glucose records to rows inflated from ls_jkez_bs_list_item, reusing
 * rows through a BsItemViewHolder stored as the view tag. Each row shows the value, a time-type
 * label, the date and time parsed from the record, and a status word and coloured dot chosen by
 * mealFlag. Rows whose state is 1 are drawn taller, in larger black text with the big dot; other
 * rows use smaller grey text with the small dot. setData swaps the backing list and asks the list
 * view to redraw.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.content.Context;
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
public final class BsListAdapter extends BaseAdapter {
	private Context context;
	private float itemHeight;
	/**
	 * Raw list; getView casts each element to BsData, so it must hold only BsData records.
	 */
	private List list;

	public BsListAdapter(Context context, List list, float itemHeight) {
		this.list = list;
		this.context = context;
		this.itemHeight = itemHeight;
	}

	private static void setTextColor(BsItemViewHolder holder, int color) {
		holder.resultText.setTextColor(color);
		holder.stateText.setTextColor(color);
	}

	private void setTextSize(BsItemViewHolder holder, float size) {
		holder.resultText.setTextSize(size);
		holder.stateText.setTextSize(size);
	}

	/**
	 * Keeps the passed reference rather than a copy, so later changes to that list show up on the
	 * next redraw.
	 */
	public final void setData(List list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.list.size();
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public final Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it follows the row slot rather than the record.
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		BsItemViewHolder holder;
		// Only a freshly inflated row looks up its views and gets its base height; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			holder = new BsItemViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.ls_jkez_bs_list_item, null);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llItem);
			holder.stateText = ((TextView) convertView.findViewById(R.id.tv_state));
			holder.stateIcon = ((ImageView) convertView.findViewById(R.id.iv_state));
			holder.bigStateIcon = ((ImageView) convertView.findViewById(R.id.iv_big_state));
			holder.resultText = ((TextView) convertView.findViewById(R.id.tv_bsres));
			holder.unitText = ((TextView) convertView.findViewById(R.id.tv_unit));
			holder.dateText = ((TextView) convertView.findViewById(R.id.tv_date));
			holder.timeText = ((TextView) convertView.findViewById(R.id.tv_time));
			holder.typeText = ((TextView) convertView.findViewById(R.id.tv_bs_type));
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			// The cast truncates toward zero, e.g. an itemHeight of 120.7 becomes 120 pixels.
			layoutParams.height = ((int) this.itemHeight);
			holder.itemLayout.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (BsItemViewHolder) convertView.getTag();
		}
		BsData data = (BsData) this.list.get(position);
		holder.resultText.setText(data.getValue());
		// Time type 1 to 4 maps to the after-meal, before-meal, bedtime and early-morning labels;
		// 0 or any other value keeps the no-time-chosen label.
		String typeLabel = "（未选时间）";
		switch (data.getTimeType()) {
		case 1:
			typeLabel = "（餐后）";
			break;
		case 2:
			typeLabel = "（餐前）";
			break;
		case 3:
			typeLabel = "（睡前）";
			break;
		case 4:
			typeLabel = "（凌晨）";
		}
		holder.typeText.setText(typeLabel);
		Date date = DateUtils.parseDate(data.getDateTime());
		holder.dateText.setText(DateUtils.formatDate(date));
		holder.timeText.setText(DateUtils.formatTime(date));
		int mealFlag = data.getMealFlag();
		int state = data.getState();
		// mealFlag 0 to 4 picks low, normal, high, blank or invalid text and a blue, green, orange
		// or grey dot; any other value leaves the text, colours and icons the recycled row last
		// had.
		switch (mealFlag) {
		case 0:
			holder.stateText.setText("偏低");
			if (1 == state) {
				setTextSize(holder, 18.0F);
				// -16777216 is the ARGB int of Color.BLACK. State 1 rows get 18sp black text and
				// the large dot; other rows get 15sp grey text and the small dot.
				setTextColor(holder, -16777216);
				holder.bigStateIcon.setImageResource(FatIconUtils.blueDotIcon(true));
			} else {
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.blueDotIcon(false));
			}
			break;
		case 1:
			holder.stateText.setText("正常");
			if (1 == state) {
				setTextSize(holder, 18.0F);
				setTextColor(holder, -16777216);
				holder.bigStateIcon.setImageResource(FatIconUtils.greenDotIcon(true));
			} else {
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.greenDotIcon(false));
			}
			break;
		case 2:
			holder.stateText.setText("偏高");
			if (1 == state) {
				setTextSize(holder, 18.0F);
				setTextColor(holder, -16777216);
				holder.bigStateIcon.setImageResource(FatIconUtils.orangeDotIcon(true));
			} else {
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.orangeDotIcon(false));
			}
			break;
		case 3:
			holder.stateText.setText(" ");
			if (1 == state) {
				setTextSize(holder, 18.0F);
				setTextColor(holder, -16777216);
				holder.bigStateIcon.setImageResource(FatIconUtils.grayDotIcon(true));
			} else {
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.grayDotIcon(false));
			}
			break;
		case 4:
			holder.stateText.setText("无效");
			if (1 == state) {
				setTextSize(holder, 18.0F);
				setTextColor(holder, -16777216);
				holder.bigStateIcon.setImageResource(FatIconUtils.grayDotIcon(true));
			} else {
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.grayDotIcon(false));
			}
			break;
		}
		// Height is set on every bind because a recycled row may switch between highlighted and
		// plain records. For example, an itemHeight of 120.7 gives 150 for state 1, since the cast
		// truncates before 30 is added, and 120 otherwise.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
		if (1 == state) {
			layoutParams.height = ((int) this.itemHeight + 30);
			holder.unitText.setVisibility(View.VISIBLE);
			holder.bigStateIcon.setVisibility(View.VISIBLE);
			// Only one of the two dots is visible, which also hides whichever icon a recycled row
			// had set for the other state.
			holder.stateIcon.setVisibility(View.GONE);
		} else {
			layoutParams.height = ((int) this.itemHeight);
			holder.unitText.setVisibility(View.VISIBLE);
			holder.bigStateIcon.setVisibility(View.GONE);
			holder.stateIcon.setVisibility(View.VISIBLE);
		}
		holder.itemLayout.setLayoutParams(layoutParams);
		return convertView;
	}
}
