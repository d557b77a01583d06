/*
 * On each global layout, sets the BMI view's geometry with integer division: minValue is the
 * result layout's width, maxValue a fifth of it and step half of that, so a width of 1000 gives
 * 200 and 100.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class BmiParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final BMIParamsView bmiParamsView;

	BmiParamsLayoutListener(BMIParamsView bmiParamsView)
	{
		this.bmiParamsView = bmiParamsView;
	}

	@Override
	public final void onGlobalLayout()
	{
		this.bmiParamsView.minValue = this.bmiParamsView.resultLayout
				.getWidth();
		this.bmiParamsView.maxValue = this.bmiParamsView.minValue / 5;
		this.bmiParamsView.step = this.bmiParamsView.maxValue / 2;
	}
}
