/*
 * Opens the FatReference screen on click, then applies the slide-from-right transition to the
 * FatMain activity.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class FatReferenceClickListener implements View.OnClickListener{
	final FatMain activity;
    FatReferenceClickListener(FatMain main) {
      activity = main;
    }

    @Override
    public final void onClick(View v) {
      ActivityStarter.startActivity(activity, FatReference.class);
      AnimationHelper.slideInFromRight(activity);
    }
}
