/*
 * Closes the TptInput screen when its back view is clicked, then applies the slide-in-from-left
 * transition through AnimationHelper to that same activity.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class TptBackClickListener
        implements View.OnClickListener {
    final TptInput activity;

    TptBackClickListener(final TptInput activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
        AnimationHelper.slideInFromLeft(this.activity);
    }
}
