/*
 * Wrapped by WheelView.addScrollStopListener; called when a drag or fling settles.
 */
package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 滚轮停止
 */
public interface OnScrollStopListener {
	void onScrollStopped(WheelView wheel);
}
