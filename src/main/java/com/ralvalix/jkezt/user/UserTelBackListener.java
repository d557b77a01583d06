/*
 * Handles the back button on the phone screen by finishing UserTel without setting a result, then
 * running the slide-in-from-left animation.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserTelBackListener implements View.OnClickListener {
    final UserTel telPage;

    UserTelBackListener(UserTel paramUserTel) {
        this.telPage = paramUserTel;
    }

    @Override
    public final void onClick(View paramView) {
        this.telPage.finish();
        AnimationHelper.slideInFromLeft(this.telPage);
    }
}
