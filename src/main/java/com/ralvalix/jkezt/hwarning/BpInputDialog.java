/*
 * Shows three integer wheels, each listing 10 to 255, and passes the three chosen numbers to a
 * BpValueListener when confirmed. Callers set the starting numbers through setFirstValue,
 * setSecondValue and setThirdValue before the dialog is first shown, because onCreate reads them
 * once to position the wheels. Each wheel has a stop listener and a scroll listener. The stop
 * listener writes selectedFirst, selectedSecond or selectedThird back into this dialog. The scroll
 * listener only resizes item text through highlightSelected.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;

public final class BpInputDialog extends Dialog implements View.OnClickListener{

	private WheelView pcpWheel,pdpWheel,pmWheel;
	private TextView sureView,cancelView;
	NumberWheelAdapter2 firstAdapter,secondAdapter,thirdAdapter;
	private int maxValue=255;//滚轮显示数据的最大值
	private int minValue=10;//滚轮显示数据的最小值
	/**
	 * These start at 0, which is outside the 10 to 255 lists, so without a setter call the index
	 * lookups in onCreate return -1. Confirming without moving a wheel reports whatever these
	 * fields hold.
	 */
	int selectedFirst=0,selectedSecond=0,selectedThird=0;
	private int selectedTextSize=24,unselectedTextSize=14;
	private ArrayList firstValues=new ArrayList(),secondValues=new ArrayList(),thirdValues=new ArrayList();
	private Context context;
	private BpValueListener valueListener;
	
	public BpInputDialog(final Context context) {
		super(context, R.style.LsJkezHealthDialog);
		this.context=context;
	}
	
	/**
	 * Both fill methods build the same inclusive range as the first list; with 10 and 255 that is
	 * 246 strings.
	 */
	private void fillSecondValues(){
		for(int x=(int) minValue;x<=(int) maxValue;x++){
			secondValues.add(x+"");
		}
	}
	
	private void fillThirdValues(){
		for(int x=(int) minValue;x<=(int) maxValue;x++){
			thirdValues.add(x+"");
		}
	}
	
	/**
	 * After onCreate has run, this changes only the value reported on confirm, because the wheel
	 * position is set from it once, in onCreate.
	 */
	public void setFirstValue(int value){
		selectedFirst=value;
	}
	
	/**
	 * Matches item views by exact text. When value is "120", the view showing "120" is enlarged
	 * and every other built view is shrunk.
	 */
	public void highlightSelected(String value,NumberWheelAdapter2 adapter){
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
	
	public void setSecondValue(int value){
		selectedSecond=value;
	}

	public void setThirdValue(int value){
		selectedThird=value;
	}
	
	public void setValueListener(BpValueListener listener){
		valueListener=listener;
	}
	
	@Override
	public void onClick(View v) {
		// Reports the values in wheel order (first, second, third), then dismisses whether or not
		// a listener is set.
		if(v==sureView){
			if(valueListener!=null){
				valueListener.onValuesSelected(selectedFirst, selectedSecond, selectedThird);
			}
			this.dismiss();
		}else if(v==cancelView){
			this.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_bpinput_dialog_value);
		
		pcpWheel=(WheelView) findViewById(R.id.wv_pcp);
		pdpWheel=(WheelView) findViewById(R.id.wv_pdp);
		pmWheel=(WheelView) findViewById(R.id.wv_pm);
		sureView=(TextView) findViewById(R.id.tv_sure);
		cancelView=(TextView) findViewById(R.id.tv_cancel);
		
		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
		// The first list is filled inline here and the other two by their fill methods, each
		// before its index lookup.
		for(int x=(int) minValue;x<=(int) maxValue;x++){
			firstValues.add(x+"");
		}
		int index=firstValues.indexOf(selectedFirst+"");
		firstAdapter=new NumberWheelAdapter2(this,context, firstValues,index,selectedTextSize,unselectedTextSize);
		pcpWheel.setVisibleItems(5);
		pcpWheel.setViewAdapter(firstAdapter);
		pcpWheel.setCurrentItem(index);
		
		
		fillSecondValues();
		index=secondValues.indexOf(selectedSecond+"");
		secondAdapter=new NumberWheelAdapter2(this,context, secondValues,index,selectedTextSize,unselectedTextSize);
		pdpWheel.setVisibleItems(5);
		pdpWheel.setViewAdapter(secondAdapter);
		pdpWheel.setCurrentItem(index);
		
		fillThirdValues();
		index=thirdValues.indexOf(selectedThird+"");
		thirdAdapter=new NumberWheelAdapter2(this,context, thirdValues,index,selectedTextSize,unselectedTextSize);
		pmWheel.setVisibleItems(5);
		pmWheel.setViewAdapter(thirdAdapter);
		pmWheel.setCurrentItem(index);
		
		// Added after all three adapters exist, because every listener reads its adapter from this
		// dialog.
		pcpWheel.addStopListener(new PcpWheelStopListener(this));
		pcpWheel.addScrollListener(new PcpWheelScrollListener(this));
		pdpWheel.addStopListener(new PdpWheelStopListener(this));
		pdpWheel.addScrollListener(new PdpWheelScrollListener(this));
		pmWheel.addStopListener(new PmWheelStopListener(this));
		pmWheel.addScrollListener(new PmWheelScrollListener(this));
		
	}

}
