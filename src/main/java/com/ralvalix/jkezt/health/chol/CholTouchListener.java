/*
 * Tracks the horizontal direction of the finger on CholMain and writes it to main.mode. It returns
 * false, so the touch is not consumed.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.MotionEvent;
import android.view.View;

/**
 * CholMain的触摸监听器
 */
final class CholTouchListener implements View.OnTouchListener {
	final CholMain main;

	CholTouchListener(final CholMain main) {
		this.main = main;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		float currentX = event.getX();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			main.scaleSize = currentX;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moving from x 300 to x 250 gives -50, so mode becomes 0. A rightward move, or no
			// move at all, gives mode 1.
			if (currentX - main.scaleSize < 0) {
				main.mode = 0;
			} else {
				main.mode = 1;
			}
			main.scaleSize = currentX;
		}
		return false;
	}
}
