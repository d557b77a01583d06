/*
 * A one-shot layout listener that runs after analysisLayout is measured and passes spareCount
 * minus that layout's height to HumanMain.resizeResultViews, so the result views can take up the
 * leftover space.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class HeightAdjustLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final HumanMain activity;

	HeightAdjustLayoutListener( HumanMain activity )
	{
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout()
	{
		// The listener is removed first so it runs only once; below Jelly Bean the older removal
		// method is used because the newer one does not exist there.
		if ( AndroidVersion.sdkInt < Build.VERSION_CODES.JELLY_BEAN )
		{
			activity.analysisLayout.getViewTreeObserver().removeGlobalOnLayoutListener( this );
		}
		else
		{
			activity.analysisLayout.getViewTreeObserver().removeOnGlobalLayoutListener( this );
		}

		int contentHeight = activity.analysisLayout.getHeight();

		HumanMain.resizeResultViews(activity,  activity.spareCount - contentHeight );
	}
}
