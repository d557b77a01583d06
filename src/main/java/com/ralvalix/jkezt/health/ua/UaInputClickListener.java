/*
 * Manual-entry button for UaMain: a user without an id is sent to Login, otherwise UaInput opens
 * with argument 1, and the slide-in-from-right transition follows in both cases.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 手动输入尿酸事件
 */
final class UaInputClickListener implements View.OnClickListener {

    final UaMain activity;

    UaInputClickListener(UaMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        // A null user id is treated as not logged in.
        if (AppState.userInfo.getUserId() == null) {
            ActivityStarter.startActivity(activity, Login.class);
        } else {
            UaInput.start(activity, 1);
        }
        AnimationHelper.slideInFromRight(activity);
    }
}
