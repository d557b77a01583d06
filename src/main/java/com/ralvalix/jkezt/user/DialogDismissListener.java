/*
 * Dialog button handler that dismisses the dialog its button belongs to, whichever button was
 * pressed.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	final Activity birthActivity;

	public DialogDismissListener(Activity activity) {
		this.birthActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
