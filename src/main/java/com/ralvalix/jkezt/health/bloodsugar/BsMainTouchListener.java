/*
 * Sets BsMain's loadDirection from horizontal finger movement without consuming the touch.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.MotionEvent;
import android.view.View;

final class BsMainTouchListener implements View.OnTouchListener {
	final BsMain activity;

	BsMainTouchListener(BsMain activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		float posX = motionevent.getX();
		// Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; scale holds the last x seen.
		if (motionevent.getAction() == 0)
			activity.scale = posX;
		if (motionevent.getAction() == 2) {
			// A leftward move gives 0, while no movement or a rightward move gives 1.
			if (posX - activity.scale < 0.0F)
				activity.loadDirection = 0;
			else
				activity.loadDirection = 1;
			activity.scale = posX;
		}
		// Returning false lets the view keep handling the event.
		return false;
	}
}
