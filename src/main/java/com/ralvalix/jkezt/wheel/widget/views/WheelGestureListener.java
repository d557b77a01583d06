/*
 * Gesture callbacks for WheelView: claiming onDown lets the detector follow the whole gesture, and
 * a fling hands its vertical velocity to wheel.fling, whose true result makes WheelView skip
 * justify on that release.
 */
package com.ralvalix.jkezt.wheel.widget.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheel;

	WheelGestureListener(WheelView wheelView) {
		wheel = wheelView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheel.fling(velocityY);
		return true;
	}
}
