/*
 * Scroller that discards any requested duration and runs every startScroll for the duration field,
 * 250 ms unless setDuration changed it, so a ViewPager using it pages at that fixed speed.
 */
package com.ralvalix.jkezt.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 放进 ViewPager 的 Scroller: 翻页动画用设定的时长
 */
public class ScrollerProxy extends Scroller {

	private int duration = 250;

	public ScrollerProxy(Context context) {
		super(context);
	}

	public ScrollerProxy(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * The caller's duration argument is ignored.
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
