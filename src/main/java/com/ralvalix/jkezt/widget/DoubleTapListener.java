/*
 * Turns a double tap on a DoubleScaleImageView into an animated zoom about the tap point. Below
 * midScale it zooms to midScale; otherwise it returns to initScale. Setting isAutoScaling blocks
 * further taps until ZoomRunnable clears the flag at the end.
 */
package com.ralvalix.jkezt.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

	final DoubleScaleImageView view;

	DoubleTapListener(DoubleScaleImageView imgView) {
		view = imgView;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (!view.isAutoScaling) {
			float x = e.getX();
			float y = e.getY();
			if (view.getScale() < view.midScale) {
				view.postDelayed(new ZoomRunnable(view, view.midScale, x, y),
						16L);
				view.isAutoScaling = true;
			} else {
				view.postDelayed(
						new ZoomRunnable(view, view.initScale, x, y),
						16L);
				view.isAutoScaling = true;
			}
		}

		return true;
	}
}
