/*
 * Record-history button for UaMain: a logged-out user goes to Login, otherwise UaTread opens with
 * activity.records as its starting list, and the slide transition follows in both cases.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 尿酸记录展示事件
 */
final class UaTreadClickListener implements View.OnClickListener {

    final UaMain activity;

    UaTreadClickListener(UaMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        if (AppState.userInfo.getUserId() == null) {
            ActivityStarter.startActivity(activity, Login.class);
        } else {
            // activity.records becomes UaTread's intent list and must be Serializable for start's
            // cast.
            UaTread.start(activity, activity.records, 0);
        }
        AnimationHelper.slideInFromRight(activity);
    }
}
