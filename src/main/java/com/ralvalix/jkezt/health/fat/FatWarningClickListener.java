/*
 * On click, a user without an id is sent to Login; otherwise FatWarningSetView opens. The
 * slide-from-right transition is applied in both cases.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class FatWarningClickListener implements View.OnClickListener {
    final FatMain activity;
    FatWarningClickListener(FatMain main) {
      activity = main;
    }

    @Override
    public final void onClick(View arg0) {
      // AppState.userInfo must be non-null here, since only its user id is checked.
      if (AppState.userInfo.getUserId() == null)
        ActivityStarter.startActivity(activity, Login.class);
      else {
        ActivityStarter.startActivity(activity, FatWarningSetView.class);
      }
      
      AnimationHelper.slideInFromRight(activity);
    }
}
