/*
 * Dialog button handler that writes the date picker's date into the birth field as year-month-day
 * and then closes the dialog.
 */
package com.ralvalix.jkezt.user;

import android.content.DialogInterface;

final class BirthDateSetListener implements
		DialogInterface.OnClickListener {
	final UserBirth birthActivity;
	BirthDateSetListener(UserBirth activity) {
		this.birthActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		StringBuilder result = new StringBuilder();
		// DatePicker months start at 0, hence the +1. Parts are not zero-padded, so 2 March 1990
		// becomes "1990-3-2".
		result.append(this.birthActivity.datePicker.getYear()).append("-")
				.append(this.birthActivity.datePicker.getMonth() + 1)
				.append("-")
				.append(this.birthActivity.datePicker.getDayOfMonth());

		this.birthActivity.birthInput.setText(result.toString());
		dialog.dismiss();
	}
}
