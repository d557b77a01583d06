/*
 * Handles the back button on the sex screen by finishing UserSex and running the slide-in-from-up
 * animation rather than the slide from left.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserSexBackListener implements View.OnClickListener {
    final UserSex sexPage;

    UserSexBackListener(UserSex paramUserSex) {
        this.sexPage = paramUserSex;
    }

    @Override
    public final void onClick(View paramView) {
        this.sexPage.finish();
        AnimationHelper.slideInFromUp(this.sexPage);
    }
}
