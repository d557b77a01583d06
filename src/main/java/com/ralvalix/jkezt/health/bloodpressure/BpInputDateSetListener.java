/*
 * Receives the three values chosen in a value picker and copies them into the input screen's high
 * pressure, low pressure and pulse fields, then into the matching list rows.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.hwarning.BpValueListener;

final class BpInputDateSetListener implements BpValueListener {
	final BpInput inputActivity;

	BpInputDateSetListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onValuesSelected(int paramInt1, int paramInt2,
			int paramInt3) {
		this.inputActivity.highPressure = paramInt1;
		this.inputActivity.lowPressure = paramInt2;
		this.inputActivity.pulseRate = paramInt3;
		// Adapter rows 2, 3 and 4 receive high pressure, low pressure and pulse in that order, so
		// reordering the list rows would put the values in the wrong rows.
		InputListData localInputListData1 = (InputListData) this.inputActivity.adapter
				.getItem(2);
		InputListData localInputListData2 = (InputListData) this.inputActivity.adapter
				.getItem(3);
		InputListData localInputListData3 = (InputListData) this.inputActivity.adapter
				.getItem(4);
		// Each int is turned into text by joining it with an empty string, so 120 becomes "120".
		localInputListData1.setValue(this.inputActivity.highPressure + "");
		localInputListData2.setValue(this.inputActivity.lowPressure + "");
		localInputListData3.setValue(this.inputActivity.pulseRate + "");
		// The list is refreshed so the new strings appear.
		this.inputActivity.adapter.notifyDataSetChanged();
	}
}
