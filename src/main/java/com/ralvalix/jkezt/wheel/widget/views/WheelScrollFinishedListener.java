/*
 * Element type of WheelView's stop list; called when a drag or fling settles.
 */
package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 滚轮滚动结束
 */
public interface WheelScrollFinishedListener {
	void onScrollingFinished(WheelView wheel);
}
