/*
 * Confirm handler for the time dialog: it reads the picker's hour and minute, formats them as a
 * zero-padded "HH:mm" string, stores it in the input helper, refreshes the list and then closes
 * the dialog.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.DialogInterface;

final class CholInputTimeSetListener implements DialogInterface.OnClickListener
{
	final CholInput input;

	CholInputTimeSetListener(CholInput cholInput)
	{
		input = cholInput;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		int hour = input.timePicker.getCurrentHour();
		int minute = input.timePicker.getCurrentMinute();
		String hourText = "" + hour;
		String minuteText = "" + minute;
		// Values below 10 get a leading zero, so hour 9 and minute 5 become "09:05".
		if (hour < 10)
		{
			StringBuilder builder = new StringBuilder();
			builder.append("0").append("" + hourText);
			hourText = builder.toString();
		}
		if (minute < 10)
		{
			StringBuilder builder = new StringBuilder();
			builder.append("0").append("" + minuteText);
			minuteText = builder.toString();
		}
		input.inputHelper.setTime(hourText + ":" + minuteText);
		input.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
