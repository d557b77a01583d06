/*
 * Closes the FatMain screen on click by finishing the activity, then applying the slide-from-left
 * transition to it.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class FatCloseListener implements View.OnClickListener{
	final FatMain activity;
	FatCloseListener(FatMain main) {
		activity = main;
	}
	
	@Override
    public final void onClick(View v) {
		activity.finish();
	    AnimationHelper.slideInFromLeft(this.activity);
    }
}
