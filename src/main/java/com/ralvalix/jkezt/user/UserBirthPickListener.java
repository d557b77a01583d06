/*
 * When its view is clicked, opens the date picker of the UserBirth screen through the static
 * UserBirth.showDatePicker.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

final class UserBirthPickListener implements View.OnClickListener {
    final UserBirth userBirth;

    UserBirthPickListener(UserBirth paramUserBirth) {
        this.userBirth = paramUserBirth;
    }

    @Override
    public final void onClick(View paramView) {
        UserBirth.showDatePicker(this.userBirth);
    }
}
