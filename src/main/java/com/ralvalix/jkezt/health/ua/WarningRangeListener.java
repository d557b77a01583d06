/*
 * Applies a value picked for one bound of the warning range, and submits the UA warning settings
 * only when the new bound keeps the range ordered.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.ValueSelectCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * @ClassName: WarningRangeListener 
 * @Description: TODO(UA预警范围最大值/最小值选择回调) 
 */
final class WarningRangeListener implements ValueSelectCallback {
	
	final UaWarningSetView view;

	/**
	 * A rangeType of 0 edits the maximum and 1 edits the minimum; with any other value, a pick
	 * does nothing.
	 */
	final int rangeType;
	
	WarningRangeListener(UaWarningSetView view, int rangeType){
		this.view = view;
		this.rangeType = rangeType;
	}

	@Override
	public final void onValueSelected(String value) {
		float maxValue = NumberUtils.parseFloat(view.maxValueView.getText().toString());
		float minValue = NumberUtils.parseFloat(view.minValueView.getText().toString());
		float item = NumberUtils.parseFloat(value);
		if(rangeType == 0){
			// Equal bounds are allowed: with a minimum of 3.0, a picked maximum of 3.0 is
			// accepted, while 2.5 is rejected and nothing is submitted.
			if(item < minValue){//如果被选择的最大值小于 最小值则不更新，并弹出提示框
				Toast.makeText(view, "最大值不能小于最小值", Toast.LENGTH_SHORT).show();
			}else{
				view.maxValueView.setText(value);
				UaWarningSetView.submitWarning(view, WARNINGSETTYPE.TYPE_UA);
			}
		}else if(rangeType == 1){
			if(item > maxValue){//如果被选择的最小值大于 最大值则不更新，并弹出提示框
				Toast.makeText(view, "最小值不能大于最大值", Toast.LENGTH_SHORT).show();
			}else{
				view.minValueView.setText(value);
				UaWarningSetView.submitWarning(view, WARNINGSETTYPE.TYPE_UA);
			}
		}
		
	}
}
