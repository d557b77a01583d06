/*
 * Formats the time picker's hour and minute as zero-padded "HH:mm", stores the result in the
 * shared input values and refreshes the list.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.DialogInterface;

/**
 * @ClassName: TimeConfirmListener 
 * @Description: TODO(UA输入时间确定监听) 
 */
final class TimeConfirmListener implements DialogInterface.OnClickListener {
	
	final UaInput activity;
	
	TimeConfirmListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int hour = activity.timePicker.getCurrentHour();
		int minute = activity.timePicker.getCurrentMinute();
		
		String hourStr = "" + hour;
		String minStr = "" + minute;
		
		// For hour 9 and minute 5 the padding gives "09" and "05", so the time row shows "09:05".
		if (hour < 10) {//如果时钟数小于10  则前面加0
			hourStr = "0" + "" + hourStr;
		}
		if (minute < 10) {//如果分钟数小于10  则前面加0
			minStr = "0" + "" + minStr;
		}
		activity.measure.setTime(hourStr + ":" + minStr);
		activity.adapter.notifyDataSetChanged();
		
		dialog.dismiss();
	}
}
