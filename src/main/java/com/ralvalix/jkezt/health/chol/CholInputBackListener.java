/*
 * Back-button handler for CholInput: it finishes the screen, then asks AnimationHelper to play the
 * slide-in-from-left transition for that exit.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class CholInputBackListener implements View.OnClickListener
{
	final CholInput input;

	CholInputBackListener(CholInput cholInput)
	{
		input = cholInput;
	}

	@Override
	public final void onClick(View view)
	{
		input.finish();
		AnimationHelper.slideInFromLeft(input);
	}
}
