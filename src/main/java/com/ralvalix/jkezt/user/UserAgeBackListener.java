/*
 * Handles the back button on the age screen by finishing UserAge without setting a result, then
 * running the slide-in-from-left animation.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserAgeBackListener implements View.OnClickListener {
    final UserAge userAge;

    UserAgeBackListener(UserAge paramUserAge) {
        this.userAge = paramUserAge;
    }

    @Override
    public final void onClick(View paramView) {
        this.userAge.finish();
        AnimationHelper.slideInFromLeft(this.userAge);
    }
}
