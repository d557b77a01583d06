package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.DrawMetrics;
import com.ralvalix.jkezt.utils.AndroidVersion;

final class BsTreadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BsTread tread;

	BsTreadLayoutListener(BsTread tread) {
		this.tread = tread;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		if (AndroidVersion.sdkInt < 16)
			tread.scrollView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		else {
			tread.scrollView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}

		DrawMetrics.DrawConfig.valueOffset = tread.scrollView.getWidth() - 38;

		DrawMetrics.DrawConfig.valueRange = tread.scrollView.getHeight();
		tread.itemWidth = DrawMetrics.DrawConfig.valueOffset
				/ (DrawMetrics.DrawConfig.gridLineCount - 1);

		BsTread.access$2000(tread, tread.displayData);
		BsTread.access$1700(tread, 100);
	}
}
