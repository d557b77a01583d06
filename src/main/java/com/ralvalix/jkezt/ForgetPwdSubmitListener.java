/*
 * Validates the forgot-password form and asks ForgetPwd.resetPassword to check the code. The phone
 * is trimmed and must be non-blank and exactly 11 characters long. The code must not be " " or "",
 * and the network must be connected.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;

final class ForgetPwdSubmitListener implements View.OnClickListener {
    final ForgetPwd forgetPwd;

    ForgetPwdSubmitListener(ForgetPwd forgetPwd) {
        this.forgetPwd = forgetPwd;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final void onClick(View v) {
        String phone = this.forgetPwd.usernameEdit.getText().toString().trim();
        // Unlike the phone, the verify code is not trimmed, so surrounding spaces are sent as
        // typed.
        String verifyCode = this.forgetPwd.verifyCodeEdit.getText().toString();
        if (" ".equals(phone) || "".equals(phone)) {
            Toast.makeText(this.forgetPwd, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() == 11) {
            if (" ".equals(verifyCode) || "".equals(verifyCode)) {
                Toast.makeText(this.forgetPwd, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else if (NetworkUtils.isNetworkConnected(this.forgetPwd)) {
                ForgetPwd.resetPassword(this.forgetPwd, phone, verifyCode);
            } else {
                Toast.makeText(this.forgetPwd, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
