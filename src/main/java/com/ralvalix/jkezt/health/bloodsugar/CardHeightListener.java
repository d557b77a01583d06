/*
 * One-shot layout listener that, after removing itself, sizes BsMain's result views to the space
 * left: counterP minus counterQ minus the target view's height minus 15. For example, 800 − 60 −
 * 100 − 15 gives 625. counterP and counterQ are the values stored by LayoutHeightListener and
 * MeasureHeightListener.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class CardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BsMain main;

	CardHeightListener(BsMain main) {
		this.main = main;
	}

	@Override
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public final void onGlobalLayout() {
		if (AndroidVersion.sdkInt < 16)
			this.main.targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			this.main.timeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		int height = this.main.targetView.getHeight();
		BsMain.resizeResultViews(main, main.counterP - main.counterQ - height - 15);
	}
}
