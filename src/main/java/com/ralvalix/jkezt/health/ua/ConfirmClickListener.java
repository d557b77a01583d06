/*
 * Confirm-button handler: it passes the entered date and time strings to UaInput.applyMeasureTime
 * and starts the upload only when that call returns true.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

/**
 * @ClassName: ConfirmClickListener 
 * @Description: TODO(UA输入确定按钮回调) 
 */
final class ConfirmClickListener implements View.OnClickListener {
	
	final UaInput activity;
	
	ConfirmClickListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		boolean validDate = UaInput.applyMeasureTime(activity, activity.measure.getDate(), activity.measure.getTime());

		if (validDate) {
			UaInput.uploadRecord(activity);
		}
	}
}
