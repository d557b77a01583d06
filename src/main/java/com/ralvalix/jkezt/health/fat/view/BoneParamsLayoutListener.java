/*
 * On each global layout, stores the result layout's width, a third of it as step and half a step
 * as halfStep; a width of 900 gives 300 and 150.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class BoneParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final BoneParamsView boneParamsView;

	BoneParamsLayoutListener(BoneParamsView boneParamsView)
	{
		this.boneParamsView = boneParamsView;
	}

	@Override
	public final void onGlobalLayout()
	{
		this.boneParamsView.width = this.boneParamsView.resultLayout
				.getWidth(); 
		this.boneParamsView.step = this.boneParamsView.width / 3; 
		this.boneParamsView.halfStep = this.boneParamsView.step / 2; 
	}
}
