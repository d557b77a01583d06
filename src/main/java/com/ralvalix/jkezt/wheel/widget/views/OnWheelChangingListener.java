package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 滚轮当前项改变 (滚动中, 由 addScrollListener 注册)
 */
public interface OnWheelChangingListener {
	/**
	 * Registered by addScrollListener and called on every current-item change during scrolling.
	 */
	void onWheelChanging(WheelView wheel);
}
