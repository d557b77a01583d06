/*
 * Infers swipe direction from raw touch movement on the main screen. The last x position is kept
 * in screenScale, and the listener always returns false, so the view still handles every event
 * itself.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手势监听
 *
 */
final class SwipeTouchListener implements View.OnTouchListener {

	final BpMain main;

	SwipeTouchListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		float currentX = event.getX();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The starting point
			main.screenScale = currentX;
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Each move is compared with the previous one: a leftward move sets 0, while a
			// rightward or zero move sets 1.
			if (currentX - main.screenScale < 0) {
				// Right -> Left
				main.scrollDirection = 0;
			} else {
				// Left -> Right
				main.scrollDirection = 1;
			}

			main.screenScale = currentX;
		}

		return false;
	}

}
