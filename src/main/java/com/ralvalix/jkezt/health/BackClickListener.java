/*
 * Closes the weight activity when its back title is tapped, then runs the slide-from-left
 * transition helper on it.
 */
package com.ralvalix.jkezt.health;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BackClickListener implements View.OnClickListener {
    final HealthWeightMainActivity activity;

    BackClickListener(final HealthWeightMainActivity healthWeightMainActivity) {
        super();
        this.activity = healthWeightMainActivity;
    }

    @Override
    public final void onClick(View arg0) {
        this.activity.finish();
        AnimationHelper.slideInFromLeft(this.activity);
    }

}
