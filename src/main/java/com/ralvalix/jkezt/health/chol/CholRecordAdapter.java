/*
 * Binds a list of CholData records to history rows, showing one metric at a time, chosen by the
 * current CholType. setData swaps the list and the metric together and triggers a redraw. getView
 * inflates a row or recycles one through BsItemHolder, then fills in the value, date and time. It
 * then picks a status label, icon and text style from a per-metric level field, and a row height
 * from the record's unit field; unit 1 gives larger text, a big icon and 30 extra pixels.
 */
package com.ralvalix.jkezt.health.chol;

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
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Date;
import java.util.List;

/**
 * 主列表的adapter
 *
 */
@SuppressLint("ResourceAsColor")
public final class CholRecordAdapter extends BaseAdapter
{
	/**
	 * Backing records, cast to CholData in getView; getCount and getItem read it directly, so it
	 * must not be null.
	 */
	private List data;
	private Context context;
	/**
	 * Base row height in pixels, truncated to int when applied; unit-1 rows add 30 to it.
	 */
	private float itemHeight;
	/**
	 * Metric shown by every row; total cholesterol until setData supplies another.
	 */
	private CholAdapter.CholType type = CholAdapter.CholType.CHOL;
	
	public CholRecordAdapter(Context context,List datasource,float f)
	{
		this.context = context;
		data = datasource;
		itemHeight = f;
	}
	/**
	 * 控制文字大小
	 */
	private void setHolderTextSize(BsItemHolder holder,float size)
	{
		// Only the value and status texts change size; unit, date and time keep their layout size.
		holder.resultText.setTextSize(size);
		holder.stateText.setTextSize(size);
	}
	/**
	 * 控制文字颜色
	 */
	private static void setHolderTextColor(BsItemHolder holder, int color)
	{
		holder.resultText.setTextColor(color);
		holder.stateText.setTextColor(color);
	}
	
	/**
	 * Replacing the list and the metric in one call keeps rows from being drawn with a mismatched
	 * metric.
	 */
	public final void setData(List data,CholAdapter.CholType type)
	{
		this.data = data;
		this.type  = type;
		notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount()
	{
		return data.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int arg0)
	{
		return data.get(arg0);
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
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BsItemHolder itemHolder = null;
		// No row to recycle: inflate one, look up its views once and keep them in the tag.
		if (convertView == null)
		{
			itemHolder = new BsItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_bs_list_item, null);			
			itemHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.llItem);
			itemHolder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
			itemHolder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
			itemHolder.bigStateIcon = (ImageView) convertView.findViewById(R.id.iv_big_state);
			itemHolder.resultText = (TextView) convertView.findViewById(R.id.tv_bsres);
			itemHolder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
			itemHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			itemHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			
			// Sets the height at inflation; it is set again for every bind below, because a
			// recycled row may switch between unit modes.
			LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams)itemHolder.itemLayout.getLayoutParams();
			frame.height = (int)itemHeight;
			itemHolder.itemLayout.setLayoutParams(frame);
			convertView.setTag(itemHolder);
		}
		else
		{
			itemHolder = (BsItemHolder) convertView.getTag();
		}
		CholData item = (CholData) data.get(position);
		// Default text from the total value; each metric branch overwrites it, so it remains only
		// when the type matches no branch.
		itemHolder.resultText.setText(NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(item.getTc())));
		
		Date date = DateUtils.parseDate(item.getCreateTime());
		itemHolder.dateText.setText(DateUtils.formatDate(date));
		itemHolder.timeText.setText(DateUtils.formatTime(date));
		int level=0;
		if(type== CholAdapter.CholType.CHOL)
		{
			// A value that parses to 0.0 shows as 0.00; any other value shows the stored string
			// unchanged, so a stored "5.2" appears as 5.2.
			if(NumberUtils.parseFloat(item.getTc()) == 0.0f)
			{				
				itemHolder.resultText.setText("0.00");
			}
			else
			{	
				itemHolder.resultText.setText(item.getTc());
			}
			itemHolder.unitText.setText("mmol/L");
			// Each metric reads its level from a different record field: stage here, then level,
			// flag, device type and source.
			level = item.getStage();
		}
		else if(type== CholAdapter.CholType.HDL)
		{
			if(NumberUtils.parseFloat(item.getHdl()) == 0.0f)
			{				
				itemHolder.resultText.setText("0.00");
			}
			else
			{	
				itemHolder.resultText.setText(item.getHdl());
			}
			itemHolder.unitText.setText("mmol/L");
			level = item.getLevel();
		}
		else if(type== CholAdapter.CholType.LDL)
		{
			if(NumberUtils.parseFloat(item.getLdl()) == 0.0f)
			{				
				itemHolder.resultText.setText("0.00");
			}
			else
			{	
				itemHolder.resultText.setText(item.getLdl());
			}
			itemHolder.unitText.setText("mmol/L");
			level = item.getFlag();
		}
		else if(type== CholAdapter.CholType.TRIG)
		{
			if(NumberUtils.parseFloat(item.getTg()) == 0.0f)
			{				
				itemHolder.resultText.setText("0.00");
			}
			else
			{	
				itemHolder.resultText.setText(item.getTg());
			}
			itemHolder.unitText.setText("mmol/L");
			level = item.getDeviceType();
		}
		else if(type== CholAdapter.CholType.TCHDL)
		{
			if(NumberUtils.parseFloat(item.getTcHdlRatio()) == 0.0f)
			{				
				itemHolder.resultText.setText("0.00");
			}
			else
			{	
				itemHolder.resultText.setText( item.getTcHdlRatio());
			}
			// The ratio has no unit, so the unit text is cleared.
			itemHolder.unitText.setText("");
			level = item.getSource();
		}
		int unit = item.getUnit();
		// Levels 0 to 3 map to a status label and a gray, green, blue or orange dot; other levels
		// leave the recycled row's previous label, icon and colors in place.
		switch(level)
		{
			case 0:
				itemHolder.stateText.setText("无效");
				if(1 == unit)
				{
					setHolderTextSize(itemHolder, 18);
					itemHolder.bigStateIcon.setImageResource(FatIconUtils.grayDotIcon(true));
				}
				else
				{
					setHolderTextSize(itemHolder, 15);
					setHolderTextColor(itemHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					itemHolder.stateIcon.setImageResource(FatIconUtils.grayDotIcon(false));
				}
				break;
			case 1:
				itemHolder.stateText.setText("正常");
				if(1 == unit)
				{
					setHolderTextSize(itemHolder, 18);
					setHolderTextColor(itemHolder, Color.BLACK);
					itemHolder.bigStateIcon.setImageResource(FatIconUtils.greenDotIcon(true));
				}
				else
				{
					setHolderTextSize(itemHolder, 15);
					setHolderTextColor(itemHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					itemHolder.stateIcon.setImageResource(FatIconUtils.greenDotIcon(false));
				}
				break;
			case 2:
				itemHolder.stateText.setText("偏低");
				if(1 == unit)
				{
					setHolderTextSize(itemHolder, 18);
					setHolderTextColor(itemHolder, Color.BLACK);
					itemHolder.bigStateIcon.setImageResource(FatIconUtils.blueDotIcon(true));
				}
				else
				{
					setHolderTextSize(itemHolder, 15);
					setHolderTextColor(itemHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					itemHolder.stateIcon.setImageResource(FatIconUtils.blueDotIcon(false));
				}
				break;
			case 3:
				itemHolder.stateText.setText("偏高");
				if(1 == unit)
				{
					setHolderTextSize(itemHolder, 18);
					setHolderTextColor(itemHolder, Color.BLACK);
					itemHolder.bigStateIcon.setImageResource(FatIconUtils.orangeDotIcon(true));
				}
				else
				{
					setHolderTextSize(itemHolder, 15);
					setHolderTextColor(itemHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					itemHolder.stateIcon.setImageResource(FatIconUtils.orangeDotIcon(false));
				}
				break;
			default:
					break;
		}
		
		// Height and icon visibility are reapplied on every bind. Example: with itemHeight 120.7,
		// a unit-1 row is 150 pixels tall and other rows are 120.
		LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams)itemHolder.itemLayout.getLayoutParams();
		if(1 == unit)
		{
			frame.height = (int)itemHeight+30;
			itemHolder.unitText.setVisibility(View.VISIBLE);
			itemHolder.bigStateIcon.setVisibility(View.VISIBLE);
			itemHolder.stateIcon.setVisibility(View.GONE);
		}
		else
		{
			frame.height = (int)itemHeight;
			itemHolder.unitText.setVisibility(View.VISIBLE);
			itemHolder.bigStateIcon.setVisibility(View.GONE);
			itemHolder.stateIcon.setVisibility(View.VISIBLE);
		}
		itemHolder.itemLayout.setLayoutParams(frame);
		return convertView;
	}

	@Override
	public boolean isEnabled(int position)
	{
		return super.isEnabled(position);
	}
}
