/*
 * Click handler for the trend screen. It sends a user with no id to Login; otherwise it starts
 * HumanTread with the fragment's records list and 0. The slide-in animation helper runs in both
 * cases.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.human.HumanTread;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class WeightTreadClickListener implements View.OnClickListener {

    WeightTreadClickListener(WeightFragment weightFragment) {
        fragment = weightFragment;
    }

    @Override
    public final void onClick(View view) {
        // A null user id from the shared AppState means nobody is logged in.
        if (AppState.userInfo.getUserId() == null) {
            ActivityStarter.startActivity(fragment.getActivity(), Login.class);
        } else {
            HumanTread.start(fragment.getActivity(), fragment.records, 0);
        }
        AnimationHelper.slideInFromRight(fragment.getActivity());
    }

    final WeightFragment fragment;
}
