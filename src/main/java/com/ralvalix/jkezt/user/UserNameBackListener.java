/*
 * Handles the back button on the name screen by finishing UserName without setting a result, then
 * running the slide-in-from-left animation.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserNameBackListener implements View.OnClickListener {
    final UserName userName;

    UserNameBackListener(UserName paramUserName) {
        this.userName = paramUserName;
    }

    @Override
    public final void onClick(View paramView) {
        this.userName.finish();
        AnimationHelper.slideInFromLeft(this.userName);
    }
}
