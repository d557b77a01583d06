/*
 * ActionCallback for the forgot-password screen: onStart finishes it with the slide-from-left
 * transition, and onEnd is empty, so that event changes nothing here.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.callback.ActionCallback;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class ForgetPwdFinishCallback implements ActionCallback {
    final ForgetPwd forgetPwd;

    ForgetPwdFinishCallback(ForgetPwd forgetPwd) {
        this.forgetPwd = forgetPwd;
    }

    @Override
    public void onStart() {
        this.forgetPwd.finish();
        AnimationHelper.slideInFromLeft(this.forgetPwd);
    }

    @Override
    public void onEnd() {
    }
}
