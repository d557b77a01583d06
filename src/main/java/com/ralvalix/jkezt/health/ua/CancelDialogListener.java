/*
 * Dialog button handler that only dismisses the dialog it is attached to, leaving the activity and
 * its input values unchanged.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.DialogInterface;

/**
 * @ClassName: CancelDialogListener 
 * @Description: TODO(UA Dialog取消按钮回调) 
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final UaInput activity;
	
	CancelDialogListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
