/*
 * Weight picker listener that parses the selected value as a float, stores it as the model weight
 * and refreshes the list.
 */
package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.hwarning.ValueSelectListener;
import com.ralvalix.jkezt.utils.NumberUtils;

final class HumanInputValueListener implements ValueSelectListener {

	final HumanInput input;

	HumanInputValueListener(HumanInput input) {
		this.input = input;
	}

	@Override
	public void onValueSelected(String value) {
		float weight = NumberUtils.parseFloat(value);
		input.inputModel.setWeight(weight);
		input.adapter.notifyDataSetChanged();
	}
}
