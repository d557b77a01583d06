/*
 * When the date dialog is confirmed, builds a 年/月/日 string from the activity's DatePicker and
 * stores it in dateString. It also writes it into the row chosen by the last item click, then
 * refreshes the list.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.DialogInterface;

import com.ralvalix.jkezt.health.warning.InputListData;

final class BsInputDateListener implements DialogInterface.OnClickListener {

	final BsInput activity;

	BsInputDateListener(final BsInput activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// getMonth() is 0-based, so index 0 shows as 1月, and no zero padding is added to the month
		// or the day.
		activity.dateString = activity.datePicker.getYear() + "年"
				+ (activity.datePicker.getMonth() + 1) + "月"
				+ activity.datePicker.getDayOfMonth() + "日";
		InputListData item = (InputListData) activity.adapter
				.getItem(activity.selectedPosition);
		item.setValue(activity.dateString);
		activity.adapter.notifyDataSetChanged();
	}

}
