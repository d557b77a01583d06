/*
 * Handles the cancel button of the date dialog by only dismissing the dialog, which leaves the
 * stored date text and the list row unchanged.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class BpInputDateCancelListener implements OnClickListener {
	final BpInput inputActivity;

	BpInputDateCancelListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
