/*
 * Handles the back button on the UserSetting screen by finishing it and running the
 * slide-in-from-left animation, without storing anything entered on the screen.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserSettingBackListener implements View.OnClickListener {
    final UserSetting setting;

    UserSettingBackListener(UserSetting paramUserSetting) {
        this.setting = paramUserSetting;
    }

    @Override
    public final void onClick(View paramView) {
        this.setting.finish();
        AnimationHelper.slideInFromLeft(this.setting);
    }
}
