/*
 * Wrapped by WheelView.addStopListener; called when a drag or fling settles.
 */
package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 滚轮停止
 */
public interface OnWheelStopListener {
	void onWheelStopped(WheelView wheel);
}
