/*
 * Closes BsTimeType without calling BsTimeType.callback, so dismissing is never reported as a
 * confirmed choice.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

final class BsTimeTypeCloseClick implements View.OnClickListener {
    final BsTimeType activity;


    BsTimeTypeCloseClick(BsTimeType context) {
        activity = context;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
