/*
 * Confirm handler for the date dialog: it writes the picked date into the input helper and then
 * refreshes the list.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.DialogInterface;

final class CholInputDateSetListener implements DialogInterface.OnClickListener
{
	final CholInput input;

	CholInputDateSetListener(CholInput cholInput)
	{
		input = cholInput;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// DatePicker months start at zero, so month 0 is written as 1月; year and day are written
		// unpadded.
		input.inputHelper.setDate(input.datePicker.getYear() + "年" + (1 + input.datePicker.getMonth()) + "月" + input.datePicker.getDayOfMonth() + "日");

		input.adapter.notifyDataSetChanged();
	}
}
