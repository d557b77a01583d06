/*
 * Once layout completes, sizes CholMain's result views from the heights gathered earlier:
 * pendingCount minus pendingFlag minus the target text height minus 15. For example, 1200 − 100 −
 * 60 − 15 gives 1025.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class ListHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final CholMain main;
		
	ListHeightLayoutListener(CholMain main)
	{
		this.main = main;
	}
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout()
	{
		if (AndroidVersion.sdkInt < 16)
		{
			main.targetText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		else
		{
			main.timeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		int n = main.targetText.getHeight();
		main.resizeResultViews(main.pendingCount-main.pendingFlag-n-15); //设置list高度
	}
}
