/*
 * On every global layout, recomputes the view's width, a third of it as step and half a step as
 * halfStep; a width of 600 gives 200 and 100.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class VisFatParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final VisFatParamsView visFatParamsView;

	VisFatParamsLayoutListener(VisFatParamsView visFatParamsView)
	{
		this.visFatParamsView = visFatParamsView;
	}

	@Override
	public final void onGlobalLayout()
	{
		this.visFatParamsView.width = this.visFatParamsView.resultLayout
				.getWidth(); 
		this.visFatParamsView.step = this.visFatParamsView.width / 3; 
		this.visFatParamsView.halfStep = this.visFatParamsView.step / 2; 
	}
}
