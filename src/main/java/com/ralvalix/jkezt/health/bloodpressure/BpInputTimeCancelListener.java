/*
 * Handles the cancel button of the time dialog by dismissing it, which leaves the time text and
 * the list row as they were.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class BpInputTimeCancelListener implements OnClickListener {
	final BpInput inputActivity;

	BpInputTimeCancelListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
