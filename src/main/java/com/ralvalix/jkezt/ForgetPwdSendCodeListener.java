/*
 * Starts sending a reset code for the phone typed into the forgot-password screen. It rejects a
 * blank entry or a missing network; otherwise it starts the button countdown and calls
 * ForgetPwd.sendVerifyCode.
 */
package com.ralvalix.jkezt;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.register.ButtonCountDownTimer;
import com.ralvalix.jkezt.utils.NetworkUtils;

final class ForgetPwdSendCodeListener implements View.OnClickListener {
    final ForgetPwd forgetPwd;

    ForgetPwdSendCodeListener(ForgetPwd forgetPwd) {
        this.forgetPwd = forgetPwd;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.forgetPwd.usernameEdit.getText().toString();
        // Only the exact values " " and "" count as blank; the text is not trimmed here, so "  "
        // passes.
        if (" ".equals(phone) || "".equals(phone)) {
            Toast.makeText(this.forgetPwd, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkConnected(this.forgetPwd)) {
            // The timer is created once per screen and reused, so repeated clicks restart the same
            // instance.
            if (this.forgetPwd.verifyHelper == null) {
                this.forgetPwd.verifyHelper = new ButtonCountDownTimer(200000L, 1000L, this.forgetPwd.verifyButton);
            }
            // The countdown starts before the request is sent, so the button counts down at once;
            // failure replies cancel it in ForgetPwdSendCodeResultListener.
            this.forgetPwd.verifyHelper.start();
            ForgetPwd.sendVerifyCode(this.forgetPwd, phone);
        } else {
            Toast.makeText(this.forgetPwd, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        }
    }
}
