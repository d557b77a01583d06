/*
 * Acts as a one-shot layout listener. After the first layout pass it unregisters itself, stores
 * the layout's height in the main screen's pendingCount, and resizes the result area to
 * loadedCount minus that height.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BpMain main;
	final LinearLayout layout;

	LayoutListener(BpMain main, LinearLayout layout) {
		this.main = main;
		this.layout = layout;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {

		// removeOnGlobalLayoutListener exists from API 16 on
		if (AndroidVersion.sdkInt < 16)
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// The height is read here because it is only known once layout has run. For example, a
		// loadedCount of 1200 and a height of 300 give a size of 900.
		main.pendingCount = layout.getHeight();
		BpMain.resizeResultLayout(main, main.loadedCount - main.pendingCount);

	}
}
