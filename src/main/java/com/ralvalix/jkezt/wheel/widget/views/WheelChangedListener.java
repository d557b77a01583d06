/*
 * Element type of WheelView's change list; every current-item change calls onChanged.
 */
package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 滚轮当前项改变 (滚动中)
 */
public interface WheelChangedListener {
	void onChanged(WheelView wheel);
}
