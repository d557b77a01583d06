/*
 * Sizes CholTread's list items once the list has been laid out, running only once.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * CholTread的高度布局监听器
 */
final class CholTreadHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CholTread tread;

	CholTreadHeightLayoutListener(final CholTread tread) {
		this.tread = tread;
	}

	@Override
	@SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
	public final void onGlobalLayout() {
		// API levels below 16 lack removeOnGlobalLayoutListener, so the deprecated method is used
		// there.
		if (AndroidVersion.sdkInt < 16) {
			tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		DrawConfig.valueStep = tread.listView.getHeight();
		// The list height is kept in the shared DrawConfig.valueStep. For example, a height of 600
		// with 6 grid lines gives 100.
		tread.lastY = DrawConfig.valueStep / DrawConfig.gridLineCount;
		CholTread.resizeItems(tread, tread.lastY);
	}
}
