/*
 * Negative-button handler that just dismisses the dialog it is attached to; nothing else in the
 * activity is touched.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.DialogInterface;

/**
 * @ClassName: DialogDismissListener 
 * @Description: TODO(弹框取消键回调) 
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final UaInput activity;
	
	DialogDismissListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
