/*
 * When the male option is clicked, submits sex value 1 through the static UserSex.submitSex.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

final class UserSexMaleListener implements View.OnClickListener {
    final UserSex sexPage;

    UserSexMaleListener(UserSex paramUserSex) {
        this.sexPage = paramUserSex;
    }

    @Override
    public final void onClick(View paramView) {
        UserSex.submitSex(this.sexPage, 1);
    }
}
