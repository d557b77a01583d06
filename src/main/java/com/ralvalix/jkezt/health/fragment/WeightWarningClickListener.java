/*
 * Click handler for the warning settings. It sends a user with no id to Login and anyone else to
 * HumanWarningSetView, then runs the slide-in animation helper in both cases.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.human.HumanWarningSetView;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class WeightWarningClickListener implements View.OnClickListener {

    WeightWarningClickListener(WeightFragment weightFragment) {
        fragment = weightFragment;
    }

    @Override
    public final void onClick(View view) {
        // A null user id from the shared AppState means nobody is logged in.
        if (AppState.userInfo.getUserId() == null) {
            ActivityStarter.startActivity(fragment.getActivity(), Login.class);
        } else {
            ActivityStarter.startActivity(fragment.getActivity(), HumanWarningSetView.class);
        }
        AnimationHelper.slideInFromRight(fragment.getActivity());
    }

    final WeightFragment fragment;
}
