/*
 * Handles the save button by validating the entered date and time text through
 * BpInput.checkDateTime and starting the upload only when that check returns true.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.view.View.OnClickListener;

final class BpInputSaveClickListener implements OnClickListener {
	final BpInput inputActivity;

	BpInputSaveClickListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onClick(View paramView) {
		if (BpInput.checkDateTime(this.inputActivity,this.inputActivity.dateText, this.inputActivity.timeText))
			BpInput.uploadData(this.inputActivity);
	}
}
