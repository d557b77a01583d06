/*
 * Handles a click by finishing the owning HumanMain activity and then calling the
 * slide-in-from-left animation helper on that same activity.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BackClickListener implements View.OnClickListener
{
	final HumanMain activity;

	BackClickListener( HumanMain activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( View v )
	{
		activity.finish();
		AnimationHelper.slideInFromLeft( activity );
	}

}
