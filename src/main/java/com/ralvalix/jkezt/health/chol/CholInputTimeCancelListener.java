/*
 * Cancel button of the time dialog; it dismisses the dialog and leaves the stored time unchanged.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.DialogInterface;

final class CholInputTimeCancelListener implements DialogInterface.OnClickListener
{
	final CholInput input;

	CholInputTimeCancelListener(CholInput cholInput)
	{
		input = cholInput;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
