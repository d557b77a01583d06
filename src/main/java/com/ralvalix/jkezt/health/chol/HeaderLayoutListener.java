/*
 * Stores the time text's height in CholMain's pendingFlag after the first layout pass and
 * unregisters itself; ListHeightLayoutListener subtracts it when sizing the results list.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final CholMain main;
	HeaderLayoutListener(CholMain main)
	{
		this.main = main;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout()
	{
		if (AndroidVersion.sdkInt < 16)
		{
			main.timeText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		else
		{
			main.timeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		main.pendingFlag = main.timeText.getHeight();
	}
}
