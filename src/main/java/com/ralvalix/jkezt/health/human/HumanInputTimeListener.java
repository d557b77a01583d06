/*
 * Time dialog confirm handler that writes the picker time into the model as a zero-padded HH:mm
 * string, refreshes the list and then dismisses the dialog.
 */
package com.ralvalix.jkezt.health.human;

import android.content.DialogInterface;

final class HumanInputTimeListener implements DialogInterface.OnClickListener {

	final HumanInput input;

	HumanInputTimeListener(HumanInput input) {
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int hour = input.timePicker.getCurrentHour();
		int minute = input.timePicker.getCurrentMinute();
		String hourStr = "" + hour;
		String minuteStr = "" + minute;
		// Single digits are padded, so hour 9 and minute 5 give "09:05".
		if (hour < 10) {
			hourStr = "0" + "" + hourStr;
		}
		if (minute < 10) {
			minuteStr = "0" + "" + minuteStr;
		}
		String timeStr = hourStr + ":" + minuteStr;
		input.inputModel.setTime(timeStr);
		input.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
