/*
 * Handles the back button on the birth-date screen by finishing UserBirth without setting a
 * result, then running the slide-in-from-left animation.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserBirthBackListener implements View.OnClickListener {
    final UserBirth userBirth;

    UserBirthBackListener(UserBirth paramUserBirth) {
        this.userBirth = paramUserBirth;
    }

    @Override
    public final void onClick(View paramView) {
        this.userBirth.finish();
        AnimationHelper.slideInFromLeft(this.userBirth);
    }
}
