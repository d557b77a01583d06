/*
 * Fills the rows of a list of FatData records for one selected metric. getView inflates or
 * recycles a row, shows the record's date and time, then picks the value, the unit and an integer
 * state code for the current FatType. That code then chooses a state label and a coloured dot
 * icon. A record whose getFacilityId is 1 is drawn highlighted, with larger black text, the big
 * icon and a taller row. updateData swaps both the list and the metric, then refreshes the list.
 */
package com.ralvalix.jkezt.health.fat;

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
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Date;
import java.util.List;

@SuppressLint({ "ResourceAsColor" })
public final class FatListAdapter extends BaseAdapter
{
	private Context context;
	// Expected to hold FatData, since getView casts each entry.
	private List items;
	// Base row height in pixels, as written into the layout params; highlighted rows add 30.
	private float itemHeight;
	// Selects which metric every row shows; it starts as BODYFAT until updateData changes it.
	private FatAdapter.FatType type;

	public FatListAdapter(Context context, List items, float itemHeight)
	{
		this.context = context;
		this.items = items;
		this.itemHeight = itemHeight;
		this.type = FatAdapter.FatType.BODYFAT;
	}

	// Only the value and the state label are resized; setTextSize takes scaled pixels.
	private void setTextSizes(FatItemHolder holder, float size)
	{
		holder.fatValue.setTextSize(size);
		holder.stateText.setTextSize(size);
	}

	private static void setTextColors(FatItemHolder holder, int color)
	{
		holder.fatValue.setTextColor(color);
		holder.stateText.setTextColor(color);
	}

	// Replaces the list reference and the metric together, and notifyDataSetChanged makes every
	// visible row rebind with the new metric.
	public final void updateData(List items, FatAdapter.FatType type)
	{
		this.items = items;
		this.type = type;
		notifyDataSetChanged();
	}

	public final int getCount()
	{
		// Reads the current list, so a list passed to updateData takes effect on the next layout.
		return this.items.size();
	}

	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	public final long getItemId(int position)
	{
		// Positions double as ids, so an id follows the position and not the record.
		return position;
	}

	@SuppressLint({ "InflateParams" })
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		FatItemHolder holder;
		LinearLayout.LayoutParams layoutParams;
		// Inflation and view lookup run only for a new row. The holder is stored as the tag, so
		// recycled rows skip findViewById.
		if (convertView == null)
		{
			holder = new FatItemHolder();
			// Inflated without a parent, so the root's layout attributes are not applied; the
			// inner llItem height is set directly instead.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.ls_jkez_fat_list_item, null);
			holder.itemLayout = ((LinearLayout) convertView.findViewById(R.id.llItem));
			holder.stateText = ((TextView) convertView.findViewById(R.id.tv_state));
			holder.stateIcon = ((ImageView) convertView.findViewById(R.id.iv_state));
			holder.bigStateIcon = ((ImageView) convertView.findViewById(R.id.iv_big_state));
			holder.fatValue = ((TextView) convertView.findViewById(R.id.tv_fatres));
			holder.unitText = ((TextView) convertView.findViewById(R.id.tv_unit));
			holder.dateText = ((TextView) convertView.findViewById(R.id.tv_date));
			holder.timeText = ((TextView) convertView.findViewById(R.id.tv_time));
			// The base height is set here once, but it is written again below on every bind
			// because highlighting changes it.
			layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			layoutParams.height = ((int) this.itemHeight);
			holder.itemLayout.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else
		{
			holder = (FatItemHolder) convertView.getTag();
		}
		// Date and time both come from a single parse of the measure time string.
		FatData fatData = (FatData) this.items.get(position);
		Date date = DateUtils.parseDate(fatData.getMeasureTime());
		holder.dateText.setText(DateUtils.formatDate(date));
		holder.timeText.setText(DateUtils.formatTime(date));
		// i becomes the state code for the chosen metric; it stays 0 if the type matches none of
		// the branches below.
		int i = 0;
		if (this.type == FatAdapter.FatType.WEIGHT)
		{
			// Each metric reads its state code from a different FatData getter: getBodyAge for
			// WEIGHT, getUnit for BONE, getStatus for BODYFAT, and so on down the chain.
			holder.fatValue.setText(fatData.getWeight());
			// Units are fixed text per metric; VISFAT and BMI show an empty unit.
			holder.unitText.setText("kg");
			i = fatData.getBodyAge();
		} else if (this.type == FatAdapter.FatType.BONE)
		{
			holder.fatValue.setText(fatData.getSkeleton());
			holder.unitText.setText("%");
			i = fatData.getUnit();
		} else if (this.type == FatAdapter.FatType.BODYFAT)
		{
			holder.fatValue.setText(fatData.getFat());
			holder.unitText.setText("%");
			i = fatData.getStatus();
		} else if (this.type == FatAdapter.FatType.MUSCLE)
		{
			holder.fatValue.setText(fatData.getMuscle());
			holder.unitText.setText("%");
			i = fatData.getMeasureType();
		} else if (this.type == FatAdapter.FatType.BODYWATER)
		{
			holder.fatValue.setText(fatData.getMoisture());
			holder.unitText.setText("%");
			i = fatData.getDataSource();
		} else if (this.type == FatAdapter.FatType.VISFAT)
		{
			holder.fatValue.setText(fatData.getVisceralFat());
			holder.unitText.setText("");
			i = fatData.getDeviceId();
		} else if (this.type == FatAdapter.FatType.BMR)
		{
			holder.fatValue.setText(fatData.getBmr());
			holder.unitText.setText("kcal");
			i = fatData.getMsgSource();
		} else if (this.type == FatAdapter.FatType.BMI)
		{
			holder.fatValue.setText(fatData.getBmi());
			holder.unitText.setText("");
			i = fatData.getFlag();
		} else if (this.type == FatAdapter.FatType.PROTEIN)
		{
			holder.fatValue.setText(fatData.getProtein());
			holder.unitText.setText("%");
			i = fatData.getHeight();
		} else if (this.type == FatAdapter.FatType.AGE)
		{
			holder.fatValue.setText(fatData.getPhysicalAge());
			// AGE and SCOURE have no state getter. A checkValid result of 0 gives code 0, and any
			// other result gives code 2.
			if (NumberUtils.checkValid(fatData.getPhysicalAge()) == 0)
			{
				i = 0;
			} else
			{
				i = 2;
			}
			holder.unitText.setText("岁");
		} else if (this.type == FatAdapter.FatType.SCOURE)
		{
			holder.fatValue.setText(fatData.getHealthScore());
			if (NumberUtils.checkValid(fatData.getHealthScore()) == 0)
			{
				i = 0;
			} else
			{
				i = 2;
			}
			holder.unitText.setText("分");
		}
		// j equal to 1 marks the record as highlighted for the rest of this method.
		int j = fatData.getFacilityId();
		// The label stays empty when the metric has no case for the code; for example, code 4 for
		// BMR gives no label.
		String str = "";
		// WEIGHT, BMI and BODYFAT label codes 0 to 5. BMR, BONE, MUSCLE, PROTEIN, BODYWATER and
		// VISFAT label 0 to 3, and AGE and SCOURE label only 0 and 2. Code 0 is 无效 in every
		// metric.
		if (this.type == FatAdapter.FatType.WEIGHT)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "偏瘦";
					break;
				case 2:
					str = "正常";
					break;
				case 3:
					str = "偏胖";
					break;
				case 4:
					str = "肥胖";
					break;
				case 5:
					str = "重度肥胖";
					break;
				default:
					break;
			}
		else if (this.type == FatAdapter.FatType.BMI)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "偏瘦";
					break;
				case 2:
					str = "正常";
					break;
				case 3:
					str = "偏胖";
					break;
				case 4:
					str = "肥胖";
					break;
				case 5:
					str = "重度肥胖";
					break;
			}
		else if (this.type == FatAdapter.FatType.BMR)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "偏低";
					break;
				case 2:
					str = "标准";
					break;
				case 3:
					str = "优";
					break;
			}
		else if (this.type == FatAdapter.FatType.BONE)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "不足";
					break;
				case 2:
					str = "标准";
					break;
				case 3:
					str = "优";
					break;
			}
		else if (this.type == FatAdapter.FatType.AGE)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 2:
					str = "有效";
					break;
			}
		else if (this.type == FatAdapter.FatType.MUSCLE)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "不足";
					break;
				case 2:
					str = "标准";
					break;
				case 3:
					str = "优";
					break;
			}
		else if (this.type == FatAdapter.FatType.PROTEIN)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "不足";
					break;
				case 2:
					str = "标准";
					break;
				case 3:
					str = "优";
					break;
			}
		else if (this.type == FatAdapter.FatType.SCOURE)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 2:
					str = "有效";
					break;
			}
		else if (this.type == FatAdapter.FatType.VISFAT)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "标准";
					break;
				case 2:
					str = "警惕";
					break;
				case 3:
					str = "危险";
					break;
			}
		else if (this.type == FatAdapter.FatType.BODYWATER)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "不足";
					break;
				case 2:
					str = "标准";
					break;
				case 3:
					str = "优";
					break;
			}
		else if (this.type == FatAdapter.FatType.BODYFAT)
			switch (i)
			{
				case 0:
					str = "无效";
					break;
				case 1:
					str = "瘦";
					break;
				case 2:
					str = "标准";
					break;
				case 3:
					str = "偏瘦";
					break;
				case 4:
					str = "偏胖";
					break;
				case 5:
					str = "胖";
					break;
			}
		// The same code also picks the icon colour: 0 gray, 1 blue, 2 green, 3 orange, 4 red,
		// anything else purple. For example, BODYFAT code 5 shows 胖 with a purple dot.
		switch (i)
		{
			case 0:
				holder.stateText.setText(str);
				// Highlighted rows get 18sp black text (-16777216 is opaque black) and set only
				// the big icon; other rows get 15sp grey text and set only the small icon. Both
				// styles are written on every bind because recycled rows keep their previous
				// values.
				if (1 == j)
				{
					setTextSizes(holder, 18.0F);
					setTextColors(holder, -16777216);
					holder.bigStateIcon.setImageResource(FatIconUtils.grayDotIcon(true));
				} else
				{
					setTextSizes(holder, 15.0F);
					setTextColors(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(FatIconUtils.grayDotIcon(false));
				}
				break;
			case 1:
				holder.stateText.setText(str);
				if (1 == j)
				{
					setTextSizes(holder, 18.0F);
					setTextColors(holder, -16777216);
					// VISFAT shifts codes 1 to 3 onto green, orange and red, where the other
					// metrics use blue, green and orange.
					if (this.type == FatAdapter.FatType.VISFAT)
						holder.bigStateIcon.setImageResource(FatIconUtils.greenDotIcon(true));
					else
						holder.bigStateIcon.setImageResource(FatIconUtils.blueDotIcon(true));
				} else
				{
					setTextSizes(holder, 15.0F);
					setTextColors(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					if (this.type == FatAdapter.FatType.VISFAT)
						holder.stateIcon.setImageResource(FatIconUtils.greenDotIcon(false));
					else
						holder.stateIcon.setImageResource(FatIconUtils.blueDotIcon(false));
				}
				break;
			case 2:
				holder.stateText.setText(str);
				if (1 == j)
				{
					setTextSizes(holder, 18.0F);
					setTextColors(holder, -16777216);
					if (this.type == FatAdapter.FatType.VISFAT)
						holder.bigStateIcon.setImageResource(FatIconUtils.orangeDotIcon(true));
					else
						holder.bigStateIcon.setImageResource(FatIconUtils.greenDotIcon(true));
				} else
				{
					setTextSizes(holder, 15.0F);
					setTextColors(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					if (this.type == FatAdapter.FatType.VISFAT)
						holder.stateIcon.setImageResource(FatIconUtils.orangeDotIcon(false));
					else
						holder.stateIcon.setImageResource(FatIconUtils.greenDotIcon(false));
				}
				break;
			case 3:
				holder.stateText.setText(str);
				if (1 == j)
				{
					setTextSizes(holder, 18.0F);
					setTextColors(holder, -16777216);
					if (this.type == FatAdapter.FatType.VISFAT)
						holder.bigStateIcon.setImageResource(FatIconUtils.redDotIcon(true));
					else
						holder.bigStateIcon.setImageResource(FatIconUtils.orangeDotIcon(true));
				} else
				{
					setTextSizes(holder, 15.0F);
					setTextColors(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					if (this.type == FatAdapter.FatType.VISFAT)
						holder.stateIcon.setImageResource(FatIconUtils.redDotIcon(false));
					else
						holder.stateIcon.setImageResource(FatIconUtils.orangeDotIcon(false));
				}
				break;
			case 4:
				holder.stateText.setText(str);
				if (1 == j)
				{
					setTextSizes(holder, 18.0F);
					setTextColors(holder, -16777216);
					holder.bigStateIcon.setImageResource(FatIconUtils.redDotIcon(true));
				} else
				{
					setTextSizes(holder, 15.0F);
					setTextColors(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(FatIconUtils.redDotIcon(false));
				}
				break;
			// Codes of 5 and above and negative codes land here; only code 5 has a label, and only
			// for WEIGHT, BMI and BODYFAT.
			default:
				holder.stateText.setText(str);
				if (1 == j)
				{
					setTextSizes(holder, 18.0F);
					setTextColors(holder, -16777216);
					holder.bigStateIcon.setImageResource(FatIconUtils.purpleDotIcon(true));
				} else
				{
					setTextSizes(holder, 15.0F);
					setTextColors(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(FatIconUtils.purpleDotIcon(false));
				}
				break;
		}
		// Row height is reset on every bind. With itemHeight 100.7, a highlighted row is 130
		// pixels, because the cast happens before adding 30, and a normal row is 100.
		layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
		if (1 == j)
		{
			layoutParams.height = ((int) this.itemHeight + 30);
			// Only one icon is visible: the one whose image was just set above.
			holder.bigStateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon.setVisibility(View.GONE);
			holder.unitText.setVisibility(View.VISIBLE);
		} else
		{
			layoutParams.height = ((int) this.itemHeight);
			holder.bigStateIcon.setVisibility(View.GONE);
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.unitText.setVisibility(View.VISIBLE);
		}
		holder.itemLayout.setLayoutParams(layoutParams);
		return convertView;
	}

	// Defers to BaseAdapter, so every row stays enabled.
	public final boolean isEnabled(int position)
	{
		return super.isEnabled(position);
	}
}
