/*
 * Warning-settings button for UaMain: logged-out users go to Login, others open UaWarningSetView,
 * and the slide transition follows in both cases.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 尿酸预警事件
 */
final class UaWarningClickListener implements View.OnClickListener {

    final UaMain activity;

    UaWarningClickListener(UaMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        // Uses the same null-user-id login check as the input and history buttons.
        if (AppState.userInfo.getUserId() == null) {
            ActivityStarter.startActivity(activity, Login.class);
        } else {
            ActivityStarter.startActivity(activity, UaWarningSetView.class);
        }
        AnimationHelper.slideInFromRight(activity);
    }
}
