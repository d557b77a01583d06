/*
 * Back-button handler for the article screen: it finishes the detail activity, then calls the
 * slide-in-from-left transition helper with that activity.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class FinishClickListener implements View.OnClickListener {
    final HealthDetailInfo detailActivity;

    FinishClickListener(HealthDetailInfo detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.detailActivity.finish();
        AnimationHelper.slideInFromLeft(this.detailActivity);
    }
}
