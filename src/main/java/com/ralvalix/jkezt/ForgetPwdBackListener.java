/*
 * Closes the forgot-password screen from its back control, finishing the activity and then
 * applying the slide-from-left transition.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class ForgetPwdBackListener implements View.OnClickListener {
    final ForgetPwd forgetPwd;

    ForgetPwdBackListener(ForgetPwd forgetPwd) {
        this.forgetPwd = forgetPwd;
    }

    @Override
    public final void onClick(View v) {
        this.forgetPwd.finish();
        AnimationHelper.slideInFromLeft(this.forgetPwd);
    }
}
