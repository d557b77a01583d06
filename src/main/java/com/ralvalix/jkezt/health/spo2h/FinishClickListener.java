package com.ralvalix.jkezt.health.spo2h;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * Click listener that finishes the SPO2H activity and plays the exit
 * transition via {@link AnimationHelper#slideInFromLeft(android.app.Activity)}.
 */
final class FinishClickListener implements View.OnClickListener
{
    /**
     * The host activity instance used to perform the finish operation
     * and to start the transition animation.
     */
    final SPO2HMain main;

    /**
     * Creates a new listener bound to the provided activity.
     *
     * @param activity the host {@link SPO2HMain} instance
     */
    FinishClickListener(SPO2HMain activity)
    {
        main = activity;
    }

    /**
     * Called when the attached view is clicked. Finishes the activity and
     * starts the transition.
     */
    @Override
    public void onClick(View view)
    {
        // The transition helper runs right after finish(), on the same activity.
        main.finish();
        AnimationHelper.slideInFromLeft(main);
    }
}
