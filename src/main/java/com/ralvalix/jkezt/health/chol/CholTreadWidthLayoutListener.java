/*
 * Runs once the scroll view has been laid out: it removes itself, stores the view's size in shared
 * DrawConfig fields, derives the item width, renders the list and schedules a load with 100.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * CholTread的宽度布局监听器
 */
final class CholTreadWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CholTread tread;

	CholTreadWidthLayoutListener(final CholTread tread) {
		this.tread = tread;
	}

	@Override
	@SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
	public final void onGlobalLayout() {
		if (AndroidVersion.sdkInt < 16) {
			tread.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			tread.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		DrawConfig.valueOffset = tread.scrollView.getWidth() - 38;
		DrawConfig.valueRange = tread.scrollView.getHeight();
		// A width of 1000 gives an offset of 962, and with 7 grid lines the item width is 962 / 6,
		// about 160. gridLineCount must be greater than 1.
		tread.itemWidth = DrawConfig.valueOffset / (DrawConfig.gridLineCount - 1);
		CholTread.renderList(tread, tread.cholData);
		CholTread.scheduleLoad(tread, 100);
	}
}
