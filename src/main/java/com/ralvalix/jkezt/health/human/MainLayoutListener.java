/*
 * One-shot layout listener that, on the first layout pass, unregisters itself and hands the
 * laid-out BMI bar and buoy images to ScaleAnimHelper.calculateLayout, because view bounds are
 * only known after layout.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * 页面布局完成后计算位置
 * 
 */
final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 主页视图
    final HumanMain activity;

    /// -------------------------------------------------------------------

    // 构造函数
    MainLayoutListener(HumanMain activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout() {
	    // removeOnGlobalLayoutListener exists only from API 16, so older releases use
	    // removeGlobalOnLayoutListener. Removing first stops the calculation from repeating on
	    // every later layout pass.
	    if (AndroidVersion.sdkInt < 16) {
	    	activity.buoyImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	    } else {
	    	activity.buoyImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	    }

	    // 计算布局位置
	    ScaleAnimHelper.calculateLayout(activity.bmiImage, activity.buoyImage);
	}

}
