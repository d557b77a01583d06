/*
 * Switches a visceral fat parameters view on click. Expanding sets offset from level, step and
 * halfStep, animates visFat into weightView and calls showPointer with the offset. Collapsing
 * calls it with 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class VisFatParamsClickListener implements View.OnClickListener
{
	final VisFatParamsView visFatParamsView;

	VisFatParamsClickListener(VisFatParamsView visFatParamsView)
	{
		this.visFatParamsView = visFatParamsView;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.visFatParamsView.expanded)
		{
			this.visFatParamsView.expanded = false;
			this.visFatParamsView
					.showPointer(this.visFatParamsView.expanded, 0);
		} else if (!this.visFatParamsView.expanded)
		{
			this.visFatParamsView.expanded = true;
			// Level 0 gives 0, otherwise (level-1)*step+halfStep; with step 300 and halfStep 150,
			// level 2 gives 450.
			if (this.visFatParamsView.level == 0)
				this.visFatParamsView.offset = 0;
			else
				this.visFatParamsView.offset = (this.visFatParamsView.level - 1)
						* this.visFatParamsView.step
						+ this.visFatParamsView.halfStep;
			this.visFatParamsView.weightView
					.setNumberWithAnim(this.visFatParamsView.visFat);
			this.visFatParamsView.showPointer(this.visFatParamsView.expanded,
					this.visFatParamsView.offset);
		}
	}
}
