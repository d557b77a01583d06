/*
 * Dialog button handler whose only action is dismissing the dialog. The stored HumanInput is never
 * read.
 */
package com.ralvalix.jkezt.health.human;

import android.content.DialogInterface;

final class HumanInputCancelListener implements DialogInterface.OnClickListener {

	final HumanInput input;

	HumanInputCancelListener(HumanInput input) {
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
