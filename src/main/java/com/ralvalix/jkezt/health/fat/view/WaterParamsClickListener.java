/*
 * Switches a water parameters view on click. Expanding maps levels 0 to 3 onto offsets from step
 * and halfStep, animates water into weightView and passes the offset to showPointer. Collapsing
 * passes 0 and leaves the stored offset unchanged.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class WaterParamsClickListener implements View.OnClickListener
{
	final WaterParamsView waterParamsView;

	WaterParamsClickListener(WaterParamsView waterParamsView)
	{
		this.waterParamsView = waterParamsView;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.waterParamsView.expanded)
		{
			this.waterParamsView.expanded = false;
			this.waterParamsView.showPointer(this.waterParamsView.expanded, 0);
		} else if (!this.waterParamsView.expanded)
		{
			this.waterParamsView.expanded = true;
			// With step 300 and halfStep 150, levels 1 to 3 give 150, 450 and 750. Any level
			// outside 0 to 3 keeps the previous offset.
			switch (this.waterParamsView.level)
			{
			case 0:
				this.waterParamsView.offset = 0;
				break;
			case 1:
				this.waterParamsView.offset = this.waterParamsView.halfStep;
				break;
			case 2:
				this.waterParamsView.offset = this.waterParamsView.step
						+ this.waterParamsView.halfStep;
				break;
			case 3:
				this.waterParamsView.offset = 2 * this.waterParamsView.step
						+ this.waterParamsView.halfStep;
				break;
			default:
				break;
			}
			this.waterParamsView.weightView
					.setNumberWithAnim(this.waterParamsView.water);
			this.waterParamsView.showPointer(this.waterParamsView.expanded,
					this.waterParamsView.offset);
		}
	}
}
