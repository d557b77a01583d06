package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.DrawMetrics;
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
		if (AndroidVersion.sdkInt < 16) {
			tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		DrawMetrics.DrawConfig.valueStep = tread.listView.getHeight();
		tread.lastY = DrawMetrics.DrawConfig.valueStep / DrawMetrics.DrawConfig.gridLineCount;
		CholTread.resizeItems(tread, tread.lastY);
	}
}
