/*
 * On each global layout, puts the result layout's width in minValue, half of it in maxValue and
 * half again in step, so a width of 1000 gives 500 and 250.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class BmrParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final BMRParamsView bmrParamsView;

	BmrParamsLayoutListener(BMRParamsView bmrParamsView)
	{
		this.bmrParamsView = bmrParamsView;
	}

	@Override
	public final void onGlobalLayout()
	{
		this.bmrParamsView.minValue = this.bmrParamsView.resultLayout
				.getWidth();
		this.bmrParamsView.maxValue = this.bmrParamsView.minValue / 2;
		this.bmrParamsView.step = this.bmrParamsView.maxValue / 2;
	}
}
