/*
 * Posted by WheelView to run one fling or justify animation step through scrollStep.
 */
package com.ralvalix.jkezt.wheel.widget.views;

final class WheelScrollRunnable implements Runnable {

	final WheelView wheel;

	WheelScrollRunnable(WheelView wheelView) {
		wheel = wheelView;
	}

	@Override
	public void run() {
		wheel.scrollStep();
	}
}
