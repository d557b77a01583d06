package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 滚轮停止后的当前项 (由 addStopListener 注册)
 */
public interface WheelChangeListener {
	/**
	 * Registered by addStopListener and called after scrolling settles, not on each change.
	 */
	void onChanged(WheelView wheel);
}
