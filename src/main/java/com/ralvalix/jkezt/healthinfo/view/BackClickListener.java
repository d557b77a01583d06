/*
 * Back-button handler for the list screen: it finishes the activity and then calls the
 * slide-in-from-left transition helper with it.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BackClickListener implements View.OnClickListener {
    final HealthInfoActitivty listActivity;

    BackClickListener(HealthInfoActitivty listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final void onClick(View view) {
        listActivity.finish();
        AnimationHelper.slideInFromLeft(listActivity);
    }
}
