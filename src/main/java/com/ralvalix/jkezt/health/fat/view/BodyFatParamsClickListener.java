/*
 * Switches a body fat parameters view on click. Expanding turns level into an offset from maxValue
 * and step, animates bodyFat into weightView and hands the offset to showPointer. Collapsing hands
 * it 0 and leaves the stored offset as it was.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class BodyFatParamsClickListener implements View.OnClickListener
{
	final BodyFatParamsView bodyFatParamsView;

	BodyFatParamsClickListener(BodyFatParamsView bodyFatParamsView)
	{
		this.bodyFatParamsView = bodyFatParamsView;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.bodyFatParamsView.expanded)
		{
			this.bodyFatParamsView.expanded = false;
			this.bodyFatParamsView.showPointer(this.bodyFatParamsView.expanded,
					0);
		} else if (!this.bodyFatParamsView.expanded)
		{
			this.bodyFatParamsView.expanded = true;
			// Levels 2 and 3 are matched before the general rule: 2 gets 2*maxValue+step and 3
			// gets maxValue+step. Every other nonzero level uses (level-1)*maxValue+step, so with
			// maxValue 200 and step 100, level 1 gives 100 and level 4 gives 700.
			if (this.bodyFatParamsView.level == 0)
				this.bodyFatParamsView.offset = 0;
			else if (this.bodyFatParamsView.level == 2)
				this.bodyFatParamsView.offset = 2
						* this.bodyFatParamsView.maxValue
						+ this.bodyFatParamsView.step;
			else if (this.bodyFatParamsView.level == 3)
				this.bodyFatParamsView.offset = 1
						* this.bodyFatParamsView.maxValue
						+ this.bodyFatParamsView.step;
			else
				this.bodyFatParamsView.offset = (this.bodyFatParamsView.level - 1)
						* this.bodyFatParamsView.maxValue
						+ this.bodyFatParamsView.step;
			this.bodyFatParamsView.weightView
					.setNumberWithAnim(this.bodyFatParamsView.bodyFat);
			this.bodyFatParamsView.showPointer(this.bodyFatParamsView.expanded,
					this.bodyFatParamsView.offset);
		}
	}
}
