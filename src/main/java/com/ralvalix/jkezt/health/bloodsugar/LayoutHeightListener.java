/*
 * One-shot layout listener that records the given layout's measured height in BsMain.counterP, the
 * total CardHeightListener subtracts from.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BsMain main;
	final RelativeLayout layout;

	LayoutHeightListener(BsMain main, RelativeLayout layout) {
		this.main = main;
		this.layout = layout;
	}

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public final void onGlobalLayout() {
		// API 16 added removeOnGlobalLayoutListener and deprecated the older name, so the SDK
		// level picks the call; removing first stops later layouts from overwriting counterP.
		if (AndroidVersion.sdkInt < 16)
			this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		main.counterP = this.layout.getHeight();
	}
}
