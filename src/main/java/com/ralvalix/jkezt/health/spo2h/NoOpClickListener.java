package com.ralvalix.jkezt.health.spo2h;

import android.view.View;

/**
 * An OnClickListener that does nothing when a view is clicked.
 */
final class NoOpClickListener implements View.OnClickListener
{
    /**
     * The associated SPO2H activity instance; not used by {@link #onClick(View)}.
     */
    final SPO2HMain main;

    /**
     * Creates a no-op click listener bound to the given activity.
     *
     * @param activity the host {@link SPO2HMain} activity
     */
    NoOpClickListener(SPO2HMain activity)
    {
        main = activity;
    }

    /**
     * Clicks are consumed with no effect; main is never read.
     */
    @Override
    public void onClick(View view)
    {
    }
}
