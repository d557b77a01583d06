/*
 * On each global layout, takes the protein view's result layout width, a third of it as step and
 * half of step as halfStep, all truncated; a width of 900 gives 300 and 150.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class ProteinParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final ProteinParamsView proteinParamsView;

	ProteinParamsLayoutListener(ProteinParamsView proteinParamsView)
	{
		this.proteinParamsView = proteinParamsView;
	}

	@Override
	public final void onGlobalLayout()
	{
		this.proteinParamsView.width = this.proteinParamsView.resultLayout
				.getWidth(); 
		this.proteinParamsView.step = this.proteinParamsView.width / 3; 
		this.proteinParamsView.halfStep = this.proteinParamsView.step / 2; 
	}
}
