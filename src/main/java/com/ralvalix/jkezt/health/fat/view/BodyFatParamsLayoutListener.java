/*
 * Recomputes the body fat view's geometry on every global layout: width into minValue, a fifth
 * into maxValue and half of that into step. A width of 1000 gives 200 and 100.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class BodyFatParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final BodyFatParamsView bodyFatParamsView;

	BodyFatParamsLayoutListener(BodyFatParamsView bodyFatParamsView)
	{
		this.bodyFatParamsView = bodyFatParamsView;
	}

	@Override
	public final void onGlobalLayout()
	{
		this.bodyFatParamsView.minValue = this.bodyFatParamsView.resultLayout
				.getWidth();
		this.bodyFatParamsView.maxValue = this.bodyFatParamsView.minValue / 5;
		this.bodyFatParamsView.step = this.bodyFatParamsView.maxValue / 2;
	}
}
