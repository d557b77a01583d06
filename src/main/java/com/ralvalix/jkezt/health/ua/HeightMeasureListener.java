/*
 * One-shot layout listener that stores the measured height of the given layout into
 * UaMain.lastLoadedCount once that layout has been laid out.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * @ClassName: HeightMeasureListener 
 * @Description: TODO(UA布局高度测量监听) 
 */
final class HeightMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final UaMain main;
	final RelativeLayout layout;
	
	HeightMeasureListener(UaMain main, RelativeLayout layout){
		this.main = main;
		this.layout = layout;
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {

		// It unregisters itself on the first call so later layout passes keep the first value;
		// removeOnGlobalLayoutListener exists only from JELLY_BEAN.
		if (AndroidVersion.sdkInt < Build.VERSION_CODES.JELLY_BEAN) {
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		
		main.lastLoadedCount = layout.getHeight();
	}
}
