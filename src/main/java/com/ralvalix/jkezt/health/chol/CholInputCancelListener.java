/*
 * Dialog button handler that only dismisses its dialog, so nothing in CholInput changes when this
 * button is pressed.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.DialogInterface;

final class CholInputCancelListener implements DialogInterface.OnClickListener
{
	final CholInput input;

	CholInputCancelListener(CholInput cholInput)
	{
		input = cholInput;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
