/*
 * Shows a two-wheel picker for a blood sugar range and hands the chosen upper and lower values to
 * a BloodSugarRangeListener. The constructor stores the starting values and the type. onCreate
 * builds both wheels, each backed by a list of one-decimal strings, and wires stop and scroll
 * listeners that share this dialog's package-visible adapters and value fields. Scroll listeners
 * only resize item text, while stop listeners also write maxValue or minValue. The confirm button
 * reports whatever those fields hold at that moment.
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

public final class BloodSugarRangeDialog extends Dialog implements View.OnClickListener{

	private WheelView maxWheel,minWheel;
	private TextView sureView,cancelView;
	private WarningSetListData.WARNINGSETTYPE type;
	BloodSugarWheelAdapter maxAdapter,minAdapter;
	/**
	 * Current range ends. They start as the constructor arguments and are overwritten only by the
	 * stop listeners, so confirming without moving a wheel reports the starting values.
	 */
	float minValue=0,maxValue=0;
	private int selectedTextSize=24,unselectedTextSize=14;
	private ArrayList maxValues=new ArrayList(),minValues=new ArrayList();
	private Context context;
	private BloodSugarRangeListener rangeListener;
	
	public BloodSugarRangeDialog(final Context context,float maxValue,float minValue,WarningSetListData.WARNINGSETTYPE type) {
		super(context, R.style.LsJkezHealthDialog);
		this.context=context;
		this.maxValue=maxValue;
		this.minValue=minValue;
		this.type=type;
	}
	
	/**
	 * Fills minValues with the same sequence as the max wheel: from 1.1 up to at most 33.4 in
	 * steps of 0.1, each formatted to one decimal by NumberUtils.
	 */
	private void fillMinValues(){
		for(float x=1.1f;x<=33.4f;x+=0.1f){
			minValues.add(NumberUtils.formatOneDecimal(x));
		}
	}
	
	
	public void setRangeListener(BloodSugarRangeListener listener){
		rangeListener=listener;
	}
	
	
	/**
	 * Walks every item view the adapter has built so far and compares each view's text with value.
	 * A matching view gets the large size and every other view gets the small size. With value
	 * "5.6", only a view showing "5.6" gets 24; several views with equal text would all get it.
	 */
	public void highlightSelected(String value,BloodSugarWheelAdapter adapter){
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
	
	@Override
	public void onClick(View v) {
		// Confirm passes max before min, and it dismisses the dialog whether or not a listener is
		// set.
		if(v==sureView){
			if(rangeListener!=null){
				rangeListener.onRangeSelected(maxValue,minValue);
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
		// Types other than these four leave the heading as the layout sets it.
		if(WarningSetListData.WARNINGSETTYPE.TYPE_BSEM==type){
			typeView.setText("凌晨");
		}else if(WarningSetListData.WARNINGSETTYPE.TYPE_BSBM==type){
			typeView.setText("餐前");
		}else if(WarningSetListData.WARNINGSETTYPE.TYPE_BSAM==type){
			typeView.setText("餐后");
		}else if(WarningSetListData.WARNINGSETTYPE.TYPE_BSBS==type){
			typeView.setText("睡前");
		}
		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
		for(float x=1.1f;x<=33.4f;x+=0.1f){
			maxValues.add(NumberUtils.formatOneDecimal(x));
		}
		// The starting float is turned into text by Java's float-to-string conversion and looked
		// up by string equality, so it must match an entry exactly. If it doesn't, indexOf returns
		// -1 and that index goes to the adapter and the wheel unchanged.
		String value=maxValue+"";
		
		int index=maxValues.indexOf(value);
		maxAdapter=new BloodSugarWheelAdapter(this,context, maxValues,index,selectedTextSize,unselectedTextSize);
		maxWheel.setVisibleItems(5);
		maxWheel.setViewAdapter(maxAdapter);
		maxWheel.setCurrentItem(index);
		
		// The min list is filled only here, after the max wheel is set up and before the min index
		// lookup.
		fillMinValues();
		value=minValue+"";
		index=minValues.indexOf(value);
		minAdapter=new BloodSugarWheelAdapter(this,context, minValues,index,selectedTextSize,unselectedTextSize);
		minWheel.setVisibleItems(5);
		minWheel.setViewAdapter(minAdapter);
		minWheel.setCurrentItem(index);
		
		// Listeners are added last, once both adapters exist, because each one reads maxAdapter or
		// minAdapter from this dialog.
		maxWheel.addStopListener(new BsMaxWheelStopListener(this));
		maxWheel.addScrollListener(new BsMaxWheelScrollListener(this));
		minWheel.addStopListener(new BsMinWheelStopListener(this));
		minWheel.addScrollListener(new BsMinWheelScrollListener(this));
		
	}

}
