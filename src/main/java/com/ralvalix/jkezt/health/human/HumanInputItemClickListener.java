/*
 * Routes a tap on a HumanInput list row by that row's InputListData flag. Date rows open the date
 * dialog, hour rows open the time dialog, and every other row opens the weight picker.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;

final class HumanInputItemClickListener implements AdapterView.OnItemClickListener {

	final HumanInput input;

	HumanInputItemClickListener(HumanInput input) {
		this.input = input;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InputListData item = (InputListData) input.adapter.getItem(position);
		if (item.getFlag() == InputListData.INPUTFLAG.FLAG_DATE) {
			input.dateDialog.show();
		} else if (item.getFlag() == InputListData.INPUTFLAG.FLAG_HOUR) {
			input.timeDialog.show();
		} else {
			HumanInput.showWeightPicker(input);
		}
	}
}
