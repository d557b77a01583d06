/*
 * A dialog button handler that only dismisses its dialog and leaves the BsInput fields and list
 * unchanged, so any choice made in the dialog is dropped.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.DialogInterface;

final class BsInputDialogCancelListener implements DialogInterface.OnClickListener {

	final BsInput activity;

	BsInputDialogCancelListener(final BsInput activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
