/*
 * Stores the RadioGroup choice in UserSetting.sex: 1 when the male button's id is checked, 0 for
 * any other id, including -1 when the group is cleared.
 */
package com.ralvalix.jkezt.user;

import android.widget.RadioGroup;

final class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final UserSetting setting;

    SexCheckedChangeListener(UserSetting paramUserSetting) {
        this.setting = paramUserSetting;
    }

    @Override
    public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        if (paramInt == this.setting.maleButton.getId()) {
            this.setting.sex = 1;
        } else {
            this.setting.sex = 0;
        }
    }
}
