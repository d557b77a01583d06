/*
 * Records a relative layout's measured height into CholMain's pendingCount after the first layout
 * pass, then unregisters itself so later passes leave the value alone.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class CholLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final CholMain main;
	final RelativeLayout layout;
	
	CholLayoutHeightListener(CholMain main,RelativeLayout layout)
	{
		this.main = main;
		this.layout = layout;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout()
	{
		// API 16 renamed the removal method; older releases offer only the deprecated spelling.
		if (AndroidVersion.sdkInt < 16)
		{
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		else
		{
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		main.pendingCount = layout.getHeight();
	}
}
