/*
 * Switches a BMI parameters view between collapsed and expanded on each click. On expanding, it
 * turns the view's level into an offset built from maxValue and step, which the layout listener
 * sets. It then animates bmi into weightView and passes the offset to showPointer.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class BmiParamsClickListener implements View.OnClickListener
{
	final BMIParamsView bmiParamsView;

	BmiParamsClickListener(BMIParamsView bmiParamsView)
	{
		this.bmiParamsView = bmiParamsView;
	}

	@Override
	public final void onClick(View view)
	{
		// Collapsing always passes 0 to showPointer and leaves the stored offset as it was.
		if (this.bmiParamsView.expanded)
		{
			this.bmiParamsView.expanded = false;
			this.bmiParamsView.showPointer(this.bmiParamsView.expanded, 0);
		} else if (!this.bmiParamsView.expanded)
		{
			this.bmiParamsView.expanded = true;
			// With maxValue 200 and step 100, level 3 gives 2*200+100 = 500; a level outside 0 to
			// 5 keeps the previous offset.
			switch (this.bmiParamsView.level)
			{
			case 0:
				this.bmiParamsView.offset = 0;
				break;
			case 1:
				this.bmiParamsView.offset = this.bmiParamsView.step;
				break;
			case 2:
				this.bmiParamsView.offset = this.bmiParamsView.maxValue
						+ this.bmiParamsView.step;
				break;
			case 3:
				this.bmiParamsView.offset = 2 * this.bmiParamsView.maxValue
						+ this.bmiParamsView.step;
				break;
			case 4:
				this.bmiParamsView.offset = 3 * this.bmiParamsView.maxValue
						+ this.bmiParamsView.step;
				break;
			case 5:
				this.bmiParamsView.offset = 4 * this.bmiParamsView.maxValue
						+ this.bmiParamsView.step;
				break;
			default:
				break;
			}
			this.bmiParamsView.weightView
					.setNumberWithAnim(this.bmiParamsView.bmi);
			this.bmiParamsView.showPointer(this.bmiParamsView.expanded,
					this.bmiParamsView.offset);
		}
	}
}
