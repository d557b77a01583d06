/*
 * Confirms the date dialog by reading the picker, storing the result as the input screen's date
 * text and writing that text into the list row that was last clicked.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.ralvalix.jkezt.health.warning.InputListData;

final class BpInputDatePickListener implements OnClickListener {
	final BpInput inputActivity;

	BpInputDatePickListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		// getMonth is zero-based, hence the +1, and the parts are joined with 年, 月 and 日 without
		// zero padding, so a month index of 2 becomes 3月.
		this.inputActivity.dateText = (this.inputActivity.datePicker.getYear()
				+ "年" + (1 + this.inputActivity.datePicker.getMonth())
				+ "月" + this.inputActivity.datePicker.getDayOfMonth() + "日");
		((InputListData) this.inputActivity.adapter
				.getItem(this.inputActivity.selectedItemIndex))
				.setValue(this.inputActivity.dateText);
		// The adapter is refreshed so the edited row shows its new value.
		this.inputActivity.adapter.notifyDataSetChanged();
	}
}
