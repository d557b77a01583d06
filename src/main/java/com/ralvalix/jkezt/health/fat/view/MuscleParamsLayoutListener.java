/*
 * Recomputes the muscle view's width, step and halfStep with integer division on each global
 * layout; a width of 1000 gives step 333 and halfStep 166.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class MuscleParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final MuscleParamsView muscleParamsView;

	MuscleParamsLayoutListener(MuscleParamsView muscleParamsView)
	{
		this.muscleParamsView = muscleParamsView;
	}

	@Override
	public final void onGlobalLayout()
	{
		this.muscleParamsView.width = this.muscleParamsView.resultLayout
				.getWidth(); 
		this.muscleParamsView.step = this.muscleParamsView.width / 3; 
		this.muscleParamsView.halfStep = this.muscleParamsView.step / 2; 
	}
}
