/*
 * When the time dialog is confirmed, formats the TimePicker's hour and minute as zero-padded HH:mm
 * and stores the result in timeString and in the row at selectedPosition. It then refreshes the
 * list and dismisses the dialog last.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.DialogInterface;

import com.ralvalix.jkezt.health.warning.InputListData;

final class BsInputTimeListener implements DialogInterface.OnClickListener {

	final BsInput activity;

	BsInputTimeListener(final BsInput activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		int currentHour = activity.timePicker.getCurrentHour();
		int currentMinute = activity.timePicker.getCurrentMinute();
		String strHour = "" + currentHour;
		String strMinute = "" + currentMinute;
		// Single digits get a leading zero: hour 9 and minute 5 become "09:05", while 14 and 30
		// stay "14:30".
		if (currentHour < 10) {
			strHour = "0" + "" + strHour;
		}
		if (currentMinute < 10) {
			strMinute = "0" + "" + strMinute;
		}
		activity.timeString = strHour + ":" + strMinute;
		InputListData item = (InputListData) activity.adapter
				.getItem(activity.selectedPosition);
		item.setValue(activity.timeString);
		activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}

}
