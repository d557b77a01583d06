/*
 * Switches a protein parameters view on click. Expanding computes an offset from level using step
 * and halfStep, animates protein into weightView and passes the offset to showPointer; collapsing
 * passes 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class ProteinParamsClickListener implements View.OnClickListener
{
	final ProteinParamsView proteinParamsView;

	ProteinParamsClickListener(ProteinParamsView proteinParamsView)
	{
		this.proteinParamsView = proteinParamsView;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.proteinParamsView.expanded)
		{
			this.proteinParamsView.expanded = false;
			this.proteinParamsView
					.showPointer(this.proteinParamsView.expanded, 0);
		} else if (!this.proteinParamsView.expanded)
		{
			this.proteinParamsView.expanded = true;
			// Level 0 gives 0; otherwise each level above 1 adds a full step to halfStep, so with
			// step 300 and halfStep 150, level 1 gives 150 and level 3 gives 750.
			if (this.proteinParamsView.level == 0)
				this.proteinParamsView.offset = 0;
			else
				this.proteinParamsView.offset = (this.proteinParamsView.level - 1)
						* this.proteinParamsView.step
						+ this.proteinParamsView.halfStep;
			this.proteinParamsView.weightView
					.setNumberWithAnim(this.proteinParamsView.protein);
			this.proteinParamsView.showPointer(this.proteinParamsView.expanded,
					this.proteinParamsView.offset);
		}
	}
}
