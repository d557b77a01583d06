/*
 * Handles the cancel button on the number-entry screen. It closes the screen without setting a
 * result, then plays the helper's slide transition.
 */
package com.ralvalix.jkezt.health.warning;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class CancelClickListener implements View.OnClickListener{

	final WarningSetNumber activity;

    CancelClickListener(WarningSetNumber warningsetnumber)
    {
        activity = warningsetnumber;
    }

	@Override
	public final void onClick(View view) {
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}	
}
