/*
 * Removes itself from the time view's tree observer on the first global layout pass, then copies
 * the view's laid-out height into the owning TptMain's topOffset.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * Records the height of the time view once it has been laid out
 *
 */
final class TptLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

	final TptMain owner;
	
	TptLayoutListener(TptMain bpMainActivity) {
		owner = bpMainActivity;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// API levels below 16 only offer the older, deprecated name for this removal.
		if (AndroidVersion.sdkInt < 16) {
			owner.timeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			owner.timeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		owner.topOffset = owner.timeView.getHeight();
	}

}
