/*
 * Adapter for the list of UaData measurements; each row shows the result, date, time and a level
 * label with a matching dot icon. The level picks the label and the icon helper. measureType 1
 * switches a row to a taller layout with larger black text and the big icon, while other types use
 * smaller grey text and the small icon. Rows reuse views through UaItemHolder, so every bind
 * resets the sizes, colours, visibility and height that a recycled row may still carry.
 */
package com.ralvalix.jkezt.health.ua;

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
 * @ClassName: UaListAdapter 
 * @Description: TODO(UA列表适配器) 
 */
@SuppressLint("ResourceAsColor")
public final class UaListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list of UaData; the cast in getView fails for any other element type.
	 */
	private List dataList;
	/**
	 * Base row height in pixels, truncated to an int when applied; type-1 rows add 30 to it.
	 */
	private float itemHeight;//列表项高度
	
	public UaListAdapter(Context context, List dataList, float itemHeight) {
		this.context = context;
		this.dataList = dataList;
		this.itemHeight = itemHeight;
	}
	
	private void setHolderTextSize(UaItemHolder holder, float size){
		holder.resultText.setTextSize(size);
		holder.stateText.setTextSize(size);
	}
	
	private static void setHolderTextColor(UaItemHolder holder, int color){
		holder.resultText.setTextColor(color);
		holder.stateText.setTextColor(color);
	}

	/**
	 * Replaces the backing list reference and redraws; the list is used as given.
	 */
	public final void setData(List dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return dataList.size();
	}

	@Override
	public final Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		UaItemHolder holder = null;
		
		// On inflate the row's height is set to the base height once; it is set again on every
		// bind below.
		if (convertView == null) {
			holder = new UaItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_bs_list_item, null);
			
			// 列表项
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llItem);
			
			// 文本
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
			holder.bigStateIcon = (ImageView) convertView.findViewById(R.id.iv_big_state);
			holder.resultText = (TextView) convertView.findViewById(R.id.tv_bsres);
			holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			
			LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			rl.height = (int) itemHeight;
			holder.itemLayout.setLayoutParams(rl);
			
			convertView.setTag(holder);
		} else {
			holder = (UaItemHolder) convertView.getTag();
		}

		UaData data = (UaData) dataList.get(position);

		holder.resultText.setText(NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(data.getResult())));
		// The date and time cells both come from this one parsed measureTime value.
		Date date = DateUtils.parseDate(data.getMeasureTime());
		holder.dateText.setText(DateUtils.formatDate(date));// 显示日期
		holder.timeText.setText(DateUtils.formatTime(date));

		int state = data.getLevel();
		int measureType = data.getMeasureType();
		
		// Levels 1, 2, 3 and 0 map to the low, normal, high and invalid labels with the cyan,
		// green, yellow and gray dot icon helpers; a level outside these sets none of them in this
		// call.
		switch (state) {// 状态判断
		case 1:

			holder.stateText.setText("偏低");
			
			// Type-1 rows set the large icon and other rows the small one; only the icon that is
			// visible for that type is updated.
			if (1 == measureType){

				setHolderTextSize(holder, 18);
				setHolderTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(FatIconUtils.cyanDotIcon(true));
			}else{

				setHolderTextSize(holder, 15);
				setHolderTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.cyanDotIcon(false));
			}
			
			break;
		case 2:
			
			holder.stateText.setText("正常");
			
			if (1 == measureType){

				setHolderTextSize(holder, 18);
				setHolderTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(FatIconUtils.greenDotIcon(true));
			}else{

				setHolderTextSize(holder, 15);
				setHolderTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.greenDotIcon(false));
			}
			
			break;
		case 3:
			
			holder.stateText.setText("偏高");
			
			if (1 == measureType){

				setHolderTextSize(holder, 18);
				setHolderTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(FatIconUtils.yellowDotIcon(true));
			}else{

				setHolderTextSize(holder, 15);
				setHolderTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.yellowDotIcon(false));
			}
			
			break;
        case 0:
			
			holder.stateText.setText("无效");
			
			if (1 == measureType){

				setHolderTextSize(holder, 18);
				setHolderTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(FatIconUtils.grayDotIcon(true));
			}else{

				setHolderTextSize(holder, 15);
				setHolderTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(FatIconUtils.grayDotIcon(false));
			}
			break;
		}
		
		// Height and visibility are reapplied on each bind because a recycled row may have been
		// bound for the other measure type.
		LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
		
		if (1 == measureType){
			// With an itemHeight of 60.7, a type-1 row is (int) 60.7 + 30 = 90 pixels tall and any
			// other row is 60.
			rl.height = (int) itemHeight + 30;
			holder.unitText.setVisibility(View.VISIBLE);
			holder.bigStateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon.setVisibility(View.GONE);
		}else{
			rl.height = (int) itemHeight;
			holder.unitText.setVisibility(View.VISIBLE);
			holder.bigStateIcon.setVisibility(View.GONE);
			holder.stateIcon.setVisibility(View.VISIBLE);
		}
		
		holder.itemLayout.setLayoutParams(rl);

		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
}
