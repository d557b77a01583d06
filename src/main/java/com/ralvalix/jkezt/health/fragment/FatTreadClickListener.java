/*
 * Click handler that opens the fat-record review screen with the fragment's record list starting
 * at index 0, or opens the login screen when there is no user id.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.fat.FatTread;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class FatTreadClickListener implements View.OnClickListener {

    final ScaleFragment fragment;

    FatTreadClickListener(ScaleFragment scalefragment) {
        fragment = scalefragment;
    }

    public final void onClick(View view) {
        if (AppState.userInfo.getUserId() == null) {
            ActivityStarter.startActivity(fragment.getActivity(), Login.class);
        } else {
            // 脂肪秤记录回顾

            FatTread.start(fragment.getActivity(), fragment.fatRecords, 0);
        }
        // The slide-in transition runs in both branches, after whichever activity was started.
        AnimationHelper.slideInFromRight(fragment.getActivity());
    }
}
