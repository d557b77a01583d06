/*
 * A one-shot layout listener that stores the measured height of HumanMain's scrollView in
 * spareCount, the value HeightAdjustLayoutListener later subtracts analysisLayout's height from.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class InitHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final HumanMain activity;

	InitHeightLayoutListener( HumanMain activity )
	{
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout()
	{
		if ( AndroidVersion.sdkInt < Build.VERSION_CODES.JELLY_BEAN )
		{
			activity.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener( this );
		}
		else
		{
			activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
		}
		// The height is read after layout has given the view its real size; before layout,
		// getHeight returns 0.
		activity.spareCount = activity.scrollView.getHeight();
	}

}
