/*
 * Wrapped by three WheelView add methods; called on every current-item change.
 */
package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 滚轮开始滚动/当前项改变
 */
public interface WheelScrollStartedListener {
	void onScrollingStarted(WheelView wheel);
}
