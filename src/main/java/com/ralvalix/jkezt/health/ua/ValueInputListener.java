/*
 * Runs a value picked in the input dialog through NumberUtils.parseFloat and formatTwoDecimals,
 * stores it in the shared input values, and refreshes the list so the value row updates.
 */
package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.hwarning.InputSelectListener;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * @ClassName: ValueInputListener 
 * @Description: TODO(UA数据输入框值选中监听) 
 */
final class ValueInputListener implements InputSelectListener {
	
	final UaInput activity;
	
	ValueInputListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void onInputSelected(String value) {
		float val = NumberUtils.parseFloat(value);
		
		activity.measure.setValue(NumberUtils.formatTwoDecimals(val));
		activity.adapter.notifyDataSetChanged();
	}
}
