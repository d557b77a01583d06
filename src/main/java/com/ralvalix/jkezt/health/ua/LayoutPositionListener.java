/*
 * After a layout pass, derives an offset from UaMain's stored height values and the target view's
 * height, then passes it to UaMain.resizeResultLayout.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * @ClassName: LayoutPositionListener 
 * @Description: TODO(UA布局完成后计算滚动偏移) 
 */
final class LayoutPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final UaMain main;
	
	LayoutPositionListener(UaMain main){
		this.main = main;
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {

		if (AndroidVersion.sdkInt < Build.VERSION_CODES.JELLY_BEAN) {
			main.targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			main.timeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		// 按布局高度计算滚动偏移
		int itemHeight = main.targetView.getHeight();
		// For example, lastLoadedCount 800, lastScrollPage 200 and an item height of 100 give 800
		// - 200 - 100 - 15 = 485.
		UaMain.resizeResultLayout(main, main.lastLoadedCount - main.lastScrollPage - itemHeight - 15);
	}
}
