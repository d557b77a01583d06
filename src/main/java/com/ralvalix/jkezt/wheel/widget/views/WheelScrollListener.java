package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 滚轮滚动监听: addScrollingListener 注册时收到 onScrollingFinished, addChangingListener 注册时收到 onScrolled
 */
public interface WheelScrollListener {
	/**
	 * Both do nothing by default, so a listener overrides only the one it is registered for.
	 */
	default void onScrollingFinished(WheelView wheel) {
	}

	default void onScrolled(WheelView wheel) {
	}
}
