/*
 * Applies the date chosen in the activity's date picker to the shared input values, then refreshes
 * the input list so the date row shows it.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.DialogInterface;

/**
 * @ClassName: DateConfirmListener 
 * @Description: TODO(UA输入日期确定监听) 
 */
final class DateConfirmListener implements DialogInterface.OnClickListener{
	
	final UaInput activity;
	
	DateConfirmListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		String year = activity.datePicker.getYear() + "年";
		// DatePicker months are zero-based, so January arrives as 0 and is shown as 1.
		String month = (activity.datePicker.getMonth() + 1) + "月";
		String day = activity.datePicker.getDayOfMonth() + "日";
		
		activity.measure.setDate(year + month + day);
		activity.adapter.notifyDataSetChanged();
	}
}
