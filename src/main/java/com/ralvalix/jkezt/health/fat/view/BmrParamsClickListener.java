/*
 * Switches a BMR parameters view on click. Expanding maps levels 0 to 3 onto 0, step, maxValue and
 * maxValue+step, animates bmr into weightView and gives the offset to showPointer; collapsing
 * gives it 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class BmrParamsClickListener implements View.OnClickListener
{
	final BMRParamsView bmrParamsView;

	BmrParamsClickListener(BMRParamsView bmrParamsView)
	{
		this.bmrParamsView = bmrParamsView;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.bmrParamsView.expanded)
		{
			this.bmrParamsView.expanded = false;
			this.bmrParamsView.showPointer(this.bmrParamsView.expanded, 0);
		} else if (!this.bmrParamsView.expanded)
		{
			this.bmrParamsView.expanded = true;
			// With maxValue 500 and step 250, level 3 gives 750; any other level keeps the
			// previous offset.
			switch (this.bmrParamsView.level)
			{
			case 0:
				this.bmrParamsView.offset = 0;
				break;
			case 1:
				this.bmrParamsView.offset = this.bmrParamsView.step;
				break;
			case 2:
				this.bmrParamsView.offset = this.bmrParamsView.maxValue;
				break;
			case 3:
				this.bmrParamsView.offset = this.bmrParamsView.maxValue
						+ this.bmrParamsView.step;
				break;
			default:
				break;
			}
			this.bmrParamsView.weightView
					.setNumberWithAnim(this.bmrParamsView.bmr);
			this.bmrParamsView.showPointer(this.bmrParamsView.expanded,
					this.bmrParamsView.offset);
		}
	}
}
