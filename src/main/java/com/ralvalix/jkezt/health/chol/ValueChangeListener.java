/*
 * Parses a manually chosen value, formats it to two decimals and stores it in the input helper,
 * then redraws the input list so the value row shows it.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.hwarning.InputSelectListener;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * @description 手动输入值
 */
final class ValueChangeListener implements InputSelectListener
{
	final CholInput input;
	
	ValueChangeListener(CholInput input)
	{
		this.input = input;
	}

	@Override
	public void onInputSelected(String value)
	{
		input.inputHelper.setValue(NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(value)));
		input.adapter.notifyDataSetChanged();
	}
}
