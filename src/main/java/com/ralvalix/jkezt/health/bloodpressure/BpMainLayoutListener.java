/*
 * Waits for the first layout pass, then stores the measured height of the given layout in
 * owner.loadedCount.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.AndroidVersion;

final class BpMainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BpMain owner;
	final RelativeLayout layout;

	BpMainLayoutListener(BpMain owner, RelativeLayout layout) {
		super();
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	@SuppressLint("NewApi")
	public final void onGlobalLayout() {
		// The listener unregisters itself first so that this runs only once. Below API 16 only the
		// older removeGlobalOnLayoutListener exists.
		if (AndroidVersion.sdkInt < 16) {
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		// The height is read here because it is only known after layout. Before that it would be
		// 0.
		owner.loadedCount = layout.getHeight();
	}

}
