/*
 * Binds a list of ECG records to rows that show the date, the time and a shortened diagnosis,
 * drawing a selected row taller and with a large dot. getView reuses recycled rows through
 * ViewHolder, parses each record's time with DateUtils and chooses the styling from the record's
 * cleck value. refresh swaps in a new list and asks the list view to redraw.
 */
package com.ralvalix.jkezt.health.ecg;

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
public class EcgListAdapter extends BaseAdapter {
	private Context mContext;
	 private List list;
	 /**
	  * Base row height in pixels; selected rows get 30 more.
	  */
	 private float itemH;
	public EcgListAdapter(Context context,List list,float itemH) {
		this.mContext=context;
		this.list=list;
		this.itemH=itemH;
	}
	
	private void setAllTextColor(ViewHolder holder,int color){
		holder.tv_state.setTextColor(color);
	}
	
	private void setAllTextSize(ViewHolder holder,float size){
		setTextSize(holder.tv_state, size);
	}
	private void setTextSize(TextView textView,float size){
		textView.setTextSize(size);
	}
	/**
	 * Only 0 and 1 restyle the row. Any other value leaves the text size, colour and icons from
	 * whichever record last used the recycled view, while the height code in getView still treats
	 * it as unselected.
	 */
	private void setControlState(ViewHolder holder,int state){
		switch (state) {
			case 0:
				setAllTextSize(holder, 12);
				setAllTextColor(holder, mContext.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.iv_state.setImageResource(FatIconUtils.greenDotIcon(false));
				break;
			case 1:
				setAllTextSize(holder, 15);
				setAllTextColor(holder, Color.BLACK);
				holder.iv_big_state.setImageResource(FatIconUtils.greenDotIcon(true));
				break;
			default:
				break;
		}
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids follow list order rather than the records
		// themselves.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		ViewHolder holder=null;
		// A new row takes its height from itemH when created; the height is set again below on
		// every bind because a recycled row may still carry a selected height.
		if(convertView==null){
			holder=new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ls_jkez_ecg_list_item, null);
			holder.ll_item=(LinearLayout) convertView.findViewById(R.id.llItem);
			holder.tv_state=(TextView) convertView.findViewById(R.id.tv_state);
			holder.iv_state=(ImageView) convertView.findViewById(R.id.iv_state);
			holder.iv_big_state=(ImageView) convertView.findViewById(R.id.iv_big_state);
			holder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) holder.ll_item.getLayoutParams();
			lp.height=(int) itemH;
			holder.ll_item.setLayoutParams(lp);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		EcgData ecgData=(EcgData) list.get(position);
		String dateStr=ecgData.getResultTimes();
		Date time=DateUtils.parseDate(dateStr);
		holder.tv_date.setText(DateUtils.formatDate(time));
		holder.tv_time.setText(DateUtils.formatTime(time));
		String ecgDsr;
		// Diagnoses of six or more characters are cut to the first five plus an ellipsis, for
		// example "ABCDEFG" becomes "ABCDE……"; five or fewer are shown whole.
		if(ecgData.getDGSResult()!=null&&ecgData.getDGSResult().length()>=6){
			ecgDsr=ecgData.getDGSResult().substring(0, 5)+"……";
		}else{
			ecgDsr=String.valueOf(ecgData.getDGSResult());
		}
		// String.valueOf turns a null diagnosis into "null", so this one check covers both a null
		// value and the literal text.
		if("null".equals(ecgDsr)){
			ecgDsr="无数据";
		}
		holder.tv_state.setText(ecgDsr);
		int state=ecgData.getCleck();
		//状态为1，则为选中状态
		setControlState(holder, state);
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) holder.ll_item.getLayoutParams();
		// Example: with itemH 100, a selected row is 130 pixels high and shows only the big icon.
		if(1==state){
			lp.height=((int) itemH)+30;
			holder.iv_big_state.setVisibility(View.VISIBLE);
			holder.iv_state.setVisibility(View.GONE);
		}else{
			lp.height=((int) itemH);
			holder.iv_big_state.setVisibility(View.GONE);
			holder.iv_state.setVisibility(View.VISIBLE);
		}
		holder.ll_item.setLayoutParams(lp);
		return convertView;
	}

	static class ViewHolder{
			LinearLayout ll_item;
			TextView tv_state;//详细结果
			TextView tv_date;//日期
			TextView tv_time;//时间
			ImageView iv_state;//状态图标
			ImageView iv_big_state;//选中状态的图标
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	 /**
	  * Keeps the given list reference rather than a copy, then triggers a full rebind.
	  */
	 public void refresh(List list){
			this.list=list;
			notifyDataSetChanged();
			
	 }
}
