/*
 * Maps the reset-code send result to UI feedback. CONNECT_200 leaves the verify button's countdown
 * running. Each of the failure states 601, 602, 603, 604, 610 and 611 shows its own toast, resets
 * the button and cancels the countdown, so the user can request a code again.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.password.ResetStateListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class ForgetPwdSendCodeResultListener implements ResetStateListener {
    final ForgetPwdSendCodeCallback parent;

    ForgetPwdSendCodeResultListener(ForgetPwdSendCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStateChanged(ConnectUtils.CONNECTSTATE state) {
        // States not listed here change nothing, so the countdown also keeps running for them.
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            // code sent; the countdown keeps running
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            Toast.makeText(this.parent.forgetPwd, "用户未注册", Toast.LENGTH_SHORT).show();
            // verifyHelper must be non-null here; ForgetPwdSendCodeListener creates it before
            // calling sendVerifyCode. The button is reset before the timer is cancelled, and the
            // same pair repeats in each failure branch below.
            this.parent.forgetPwd.verifyHelper.resetButton();
            this.parent.forgetPwd.verifyHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_602) {
            Toast.makeText(this.parent.forgetPwd, "已发送3次验证码", Toast.LENGTH_SHORT).show();
            this.parent.forgetPwd.verifyHelper.resetButton();
            this.parent.forgetPwd.verifyHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_603) {
            Toast.makeText(this.parent.forgetPwd, "发送失败", Toast.LENGTH_SHORT).show();
            this.parent.forgetPwd.verifyHelper.resetButton();
            this.parent.forgetPwd.verifyHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_604) {
            Toast.makeText(this.parent.forgetPwd, "发送过于频繁", Toast.LENGTH_SHORT).show();
            this.parent.forgetPwd.verifyHelper.resetButton();
            this.parent.forgetPwd.verifyHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_610) {
            Toast.makeText(this.parent.forgetPwd, "校验参数错误", Toast.LENGTH_SHORT).show();
            this.parent.forgetPwd.verifyHelper.resetButton();
            this.parent.forgetPwd.verifyHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_611) {
            Toast.makeText(this.parent.forgetPwd, "时间参数错误", Toast.LENGTH_SHORT).show();
            this.parent.forgetPwd.verifyHelper.resetButton();
            this.parent.forgetPwd.verifyHelper.cancel();
        }
    }
}
