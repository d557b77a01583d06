/*
 * Date dialog confirm handler that dismisses the dialog, writes the picked date into the model and
 * refreshes the list.
 */
package com.ralvalix.jkezt.health.human;

import android.content.DialogInterface;

final class HumanInputDateListener implements DialogInterface.OnClickListener {

	final HumanInput input;

	HumanInputDateListener(HumanInput input) {
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The month index is zero-based, hence the +1. Month and day are not zero-padded.
		String dateStr = input.datePicker.getYear() + "年" + (input.datePicker.getMonth() + 1) + "月"
				+ input.datePicker.getDayOfMonth() + "日";
		input.inputModel.setDate(dateStr);
		input.adapter.notifyDataSetChanged();
	}
}
