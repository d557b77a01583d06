/*
 * On each global layout, records the water view's result layout width, a third of it as step and
 * half a step as halfStep; a width of 900 gives 300 and 150.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class WaterParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final WaterParamsView waterParamsView;

	WaterParamsLayoutListener(WaterParamsView waterParamsView)
	{
		this.waterParamsView = waterParamsView;
	}

	@Override
	public final void onGlobalLayout()
	{
		this.waterParamsView.width = this.waterParamsView.resultLayout
				.getWidth(); 
		this.waterParamsView.step = this.waterParamsView.width / 3; 
		this.waterParamsView.halfStep = this.waterParamsView.step / 2; 
	}
}
