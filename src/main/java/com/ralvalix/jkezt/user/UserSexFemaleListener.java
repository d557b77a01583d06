/*
 * When the female option is clicked, submits sex value 0 through the static UserSex.submitSex.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

final class UserSexFemaleListener implements View.OnClickListener {
    final UserSex sexPage;

    UserSexFemaleListener(UserSex paramUserSex) {
        this.sexPage = paramUserSex;
    }

    @Override
    public final void onClick(View paramView) {
        UserSex.submitSex(this.sexPage, 0);
    }
}
