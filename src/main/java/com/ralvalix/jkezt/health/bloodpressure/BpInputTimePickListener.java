/*
 * Confirms the time dialog by formatting the picker's hour and minute as two-digit HH:mm text,
 * storing it on the input screen and writing it into the last clicked row.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.ralvalix.jkezt.health.warning.InputListData;

final class BpInputTimePickListener implements OnClickListener {
	final BpInput inputActivity;

	BpInputTimePickListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		int currentHour = this.inputActivity.timePicker.getCurrentHour();
		int currentMinute = this.inputActivity.timePicker.getCurrentMinute();
		String str = currentHour + "";
		String minuteText = currentMinute + "";
		// Single-digit values get a leading zero, so hour 9 and minute 5 give 09:05, while 14 and
		// 30 stay 14:30.
		if (currentHour < 10) {
			StringBuilder localStringBuilder = new StringBuilder().append("0");
			str = localStringBuilder.append(str).toString();
		}
		if (currentMinute < 10) {
			StringBuilder localStringBuilder = new StringBuilder().append("0");
			minuteText = localStringBuilder.append(minuteText).toString();
		}
		this.inputActivity.timeText = (str + ":" + minuteText);
		((InputListData) this.inputActivity.adapter
				.getItem(this.inputActivity.selectedItemIndex))
				.setValue(this.inputActivity.timeText);
		this.inputActivity.adapter.notifyDataSetChanged();
		// The dialog is dismissed only after the row and the adapter have been updated.
		paramDialogInterface.dismiss();
	}
}
