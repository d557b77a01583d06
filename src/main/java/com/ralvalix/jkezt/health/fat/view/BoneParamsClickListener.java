/*
 * Switches a bone parameters view on click. Expanding sets the offset halfStep past the start of
 * step number level-1, animates bone into weightView and passes the offset to showPointer;
 * collapsing passes 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class BoneParamsClickListener implements View.OnClickListener
{
	final BoneParamsView boneParamsView;

	BoneParamsClickListener(BoneParamsView boneParamsView)
	{
		this.boneParamsView = boneParamsView;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.boneParamsView.expanded)
		{
			this.boneParamsView.expanded = false;
			this.boneParamsView.showPointer(this.boneParamsView.expanded, 0);
		} else if (!this.boneParamsView.expanded)
		{
			this.boneParamsView.expanded = true;
			// With step 300 and halfStep 150, level 1 gives 150 and level 3 gives 2*300+150 = 750;
			// each further level adds another 300.
			if (this.boneParamsView.level == 0)
				this.boneParamsView.offset = 0;
			else
				this.boneParamsView.offset = (this.boneParamsView.level - 1)
						* this.boneParamsView.step
						+ this.boneParamsView.halfStep;
			this.boneParamsView.weightView
					.setNumberWithAnim(this.boneParamsView.bone);
			this.boneParamsView.showPointer(this.boneParamsView.expanded,
					this.boneParamsView.offset);
		}
	}
}
