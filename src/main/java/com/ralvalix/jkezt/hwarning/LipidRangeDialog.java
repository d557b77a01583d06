/*
 * Shows a two-wheel picker for a lipid range and passes the confirmed max and min, as strings, to
 * a ValueSelectedCallback. The type and starting values come from setters that must run before the
 * first show, because onCreate reads them once. Wheel entries are two-decimal strings from 1.1 up
 * to at most 10.35 in steps of 0.01. The max wheel uses the Lipid stop and scroll listeners. The
 * min wheel gets ValueScrollListener as its stop listener and ValueChangeListener as its scroll
 * listener.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;

public final class LipidRangeDialog extends Dialog implements View.OnClickListener{

	private WheelView maxWheel,minWheel;
	private TextView sureView,cancelView;
	private WarningSetListData.WARNINGSETTYPE type;
	ValueWheelAdapter maxAdapter,minAdapter;
	/**
	 * Kept as text and compared with wheel entries by string equality, so a starting value is
	 * found only if it is written exactly as formatTwoDecimals writes that entry.
	 */
	String minValue="0",maxValue="0";
	private int selectedTextSize=24,unselectedTextSize=14;
	private ArrayList maxValues=new ArrayList(),minValues=new ArrayList();
	private Context context;
	private ValueSelectedCallback rangeListener;
	
	public LipidRangeDialog(final Context context) {
		super(context, R.style.LsJkezHealthDialog);
		this.context=context;
	}
	
	/**
	 * Same sequence as the max list, filled only when onCreate reaches the min wheel.
	 */
	private void fillMinValues(){
		for(float x=1.1f;x<=10.35f;x+=0.01f){
			minValues.add(NumberUtils.formatTwoDecimals(x));
		}
	}
	
	
	public void setType(WarningSetListData.WARNINGSETTYPE type){
		this.type=type;
	}
	
	public void setRangeListener(ValueSelectedCallback listener){
		rangeListener=listener;
	}
	
	public void setMaxValue(String value){
		maxValue=value;
	}
	
	/**
	 * Enlarges each built item view whose text equals value and shrinks every other one. For
	 * "4.50", only views showing "4.50" get 24.
	 */
	public void highlightSelected(String value,ValueWheelAdapter adapter){
		ArrayList views=adapter.getItemViews();
		int size=views.size();
		TextView textView=null;
		for(int x=0;x<size;x++){
			textView=(TextView) views.get(x);
			if(value.equals(textView.getText().toString())){//当前选中的值
				textView.setTextSize(selectedTextSize);
			}else{
				textView.setTextSize(unselectedTextSize);
			}
		}
	}
	
	public void setMinValue(String value){
		minValue=value;
	}
	
	@Override
	public void onClick(View v) {
		// Confirm passes max before min, and it dismisses whether or not a callback is set.
		if(v==sureView){
			if(rangeListener!=null){
				rangeListener.onValuesSelected(maxValue,minValue);
			}
			this.dismiss();
		}else if(v==cancelView){
			this.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_dialog_bs);
		
		maxWheel=(WheelView) findViewById(R.id.wv_max);
		minWheel=(WheelView) findViewById(R.id.wv_min);
		sureView=(TextView) findViewById(R.id.tv_sure);
		cancelView=(TextView) findViewById(R.id.tv_cancel);
		TextView typeView=(TextView) findViewById(R.id.tv_type);
		// Types other than these four, including a type never set, leave the heading as in the
		// layout.
		if(WarningSetListData.WARNINGSETTYPE.TYPE_CHOL==type){
			typeView.setText("总胆固醇");
		}else if(WarningSetListData.WARNINGSETTYPE.TYPE_HDL==type){
			typeView.setText("高密度脂蛋白胆固醇");
		}else if(WarningSetListData.WARNINGSETTYPE.TYPE_LDL==type){
			typeView.setText("低密度脂蛋白胆固醇");
		}else if(WarningSetListData.WARNINGSETTYPE.TYPE_TG==type){
			typeView.setText("甘油三酯");
		}
		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
		for(float x=1.1f;x<=10.35f;x+=0.01f){
			maxValues.add(NumberUtils.formatTwoDecimals(x));
		}
		// Appending "" to a String leaves it as it is. If the text is not in the list, indexOf
		// gives -1 and that index is passed on unchanged.
		String value=maxValue+"";
		
		int index=maxValues.indexOf(value);
		maxAdapter=new ValueWheelAdapter(this,context, maxValues,index,selectedTextSize,unselectedTextSize);
		maxWheel.setVisibleItems(5);
		maxWheel.setViewAdapter(maxAdapter);
		maxWheel.setCurrentItem(index);
		
		fillMinValues();
		value=minValue+"";
		index=minValues.indexOf(value);
		minAdapter=new ValueWheelAdapter(this,context, minValues,index,selectedTextSize,unselectedTextSize);
		minWheel.setVisibleItems(5);
		minWheel.setViewAdapter(minAdapter);
		minWheel.setCurrentItem(index);
		
		// Registered after both adapters exist, because the listeners read them from this dialog.
		maxWheel.addStopListener(new LipidMaxWheelStopListener(this));
		maxWheel.addScrollListener(new LipidMaxWheelScrollListener(this));
		minWheel.addStopListener(new ValueScrollListener(this));
		minWheel.addScrollListener(new ValueChangeListener(this));
		
	}

}
