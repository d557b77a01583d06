/*
 * Starts UserHead for a result with request code 1 from Userinfo, so the result returns to
 * Userinfo. It then runs the slide-in-from-bottom animation on the host activity.
 */
package com.ralvalix.jkezt.user;

import android.content.Intent;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserInfoHeadListener implements View.OnClickListener {
    final Userinfo userInfo;

    UserInfoHeadListener(Userinfo paramUserinfo) {
        this.userInfo = paramUserinfo;
    }

    @Override
    public final void onClick(View paramView) {
        Intent paramIntent = new Intent(this.userInfo.getActivity(), UserHead.class);
        this.userInfo.startActivityForResult(paramIntent, 1);
        AnimationHelper.slideInFromBottom(this.userInfo.getActivity());
    }
}
