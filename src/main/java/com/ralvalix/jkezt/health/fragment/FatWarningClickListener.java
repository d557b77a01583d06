/*
 * Click handler that opens the warning settings screen for a user with an id, or the login screen
 * otherwise, then plays the slide-in transition either way.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.fat.FatWarningSetView;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class FatWarningClickListener implements
        View.OnClickListener {

    final ScaleFragment fragment;

    FatWarningClickListener(ScaleFragment scalefragment) {
        fragment = scalefragment;
    }

    public final void onClick(View view) {
        // A null user id sends the user to login instead.
        if(AppState.userInfo.getUserId() == null){
            ActivityStarter.startActivity(fragment.getActivity(),Login.class);
        }else{
            ActivityStarter.startActivity(fragment.getActivity(),FatWarningSetView.class);
        }
        AnimationHelper.slideInFromRight(fragment.getActivity());
    }
}
