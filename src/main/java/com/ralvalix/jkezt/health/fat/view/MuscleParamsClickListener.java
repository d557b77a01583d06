/*
 * Switches a muscle parameters view on click. Expanding computes the offset from level, step and
 * halfStep, animates muscle into weightView and calls showPointer with it. Collapsing calls
 * showPointer with 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class MuscleParamsClickListener implements View.OnClickListener
{
	final MuscleParamsView muscleParamsView;

	MuscleParamsClickListener(MuscleParamsView muscleParamsView)
	{
		this.muscleParamsView = muscleParamsView;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.muscleParamsView.expanded)
		{
			this.muscleParamsView.expanded = false;
			this.muscleParamsView.showPointer(this.muscleParamsView.expanded, 0);
		} else if (!this.muscleParamsView.expanded)
		{
			this.muscleParamsView.expanded = true;
			// Level 0 gives 0 and otherwise (level-1)*step+halfStep, so with step 300 and halfStep
			// 150, level 2 gives 450.
			if (this.muscleParamsView.level == 0)
				this.muscleParamsView.offset = 0;
			else
				this.muscleParamsView.offset = (this.muscleParamsView.level - 1)
						* this.muscleParamsView.step
						+ this.muscleParamsView.halfStep;
			this.muscleParamsView.weightView
					.setNumberWithAnim(this.muscleParamsView.muscle);
			this.muscleParamsView.showPointer(this.muscleParamsView.expanded,
					this.muscleParamsView.offset);
		}
	}
}
