/*
 * Touch listener on TptMain that compares successive x positions to set scrollDirection; returning
 * false leaves the event to the view's own handling.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.MotionEvent;
import android.view.View;

/**
 * 根据手指滑动方向记录翻页方向
 */
final class TptMainTouchListener implements View.OnTouchListener {
	final TptMain main;


	TptMainTouchListener(TptMain main) {
		this.main = main;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		if (event.getAction() == 0) {
			this.main.lastTouchX = x;
		}

		// Action 0 is ACTION_DOWN and action 2 is ACTION_MOVE. A move towards a smaller x sets 0,
		// any other move sets 1, and the reference x advances on each move.
		if (event.getAction() == 2) {
			if (x - this.main.lastTouchX < 0.0F) {
				this.main.scrollDirection = 0;
			} else {
				this.main.scrollDirection = 1;
			}

			this.main.lastTouchX = x;
		}

		return false;
	}
}
