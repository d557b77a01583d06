/*
 * Forwards each pinch step's scale factor and focus point to the image view's scaleBy; returning
 * true makes the detector measure the next factor from this event.
 */
package com.ralvalix.jkezt.widget;

import android.view.ScaleGestureDetector;

final class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final DoubleScaleImageView view;

	PinchScaleListener(DoubleScaleImageView imgView) {
		view = imgView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
