/*
 * ViewPager that drops scrollTo calls while scanScroll is false, so its scroll offset stays where
 * it is. setScanScroll toggles this, and scrolling starts enabled.
 */
package com.ralvalix.jkezt.control.flingpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose scrolling can be switched off
 * 
 */
public class CustomViewPager extends ViewPager {
	
	private boolean scanScroll = true;
	
	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	/**
	 * Only forwards to ViewPager, so margin behaviour is unchanged.
	 */
	@Override
	public int getPageMargin() {
		return super.getPageMargin();
	}
	
	@Override
	public void scrollTo(int x, int y) {
		// When the flag is false the call is ignored entirely rather than clamped.
		if(scanScroll)
			super.scrollTo(x, y);
	}

	/**
	 * 设置是否可以滚动
	 * @param scanScroll
	 */
	public void setScanScroll(boolean scanScroll) {
		this.scanScroll = scanScroll;
	}
}
