/*
 * ViewPager subclass that adds only the two standard constructors; all paging and
 * setPageTransformer behaviour is inherited unchanged.
 */
package com.ralvalix.jkezt.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 带切换动画 (setPageTransformer) 的 ViewPager
 */
public class ViewPagerCompat extends ViewPager {

	public ViewPagerCompat(Context context) {
		super(context);
	}

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
