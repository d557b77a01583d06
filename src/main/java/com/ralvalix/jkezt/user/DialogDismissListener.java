package com.ralvalix.jkezt.user;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final UserBirth birthActivity;

	DialogDismissListener(UserBirth activity) {
		this.birthActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
