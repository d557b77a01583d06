/*
 * Handles the verify-code check for a password reset, dismissing the loading dialog first.
 * CONNECT_200 shows the reset prompt and saves the reset password for the typed phone. States 601
 * and 602 report a wrong or expired code, and other states only dismiss the dialog.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.password.ResetStateListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class ForgetPwdVerifyCallback implements ResetStateListener {
    final ForgetPwd forgetPwd;

    ForgetPwdVerifyCallback(ForgetPwd forgetPwd) {
        this.forgetPwd = forgetPwd;
    }

    @Override
    public void onStateChanged(ConnectUtils.CONNECTSTATE state) {
        this.forgetPwd.loadingDialog.dismissProgress();
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            ForgetPwd.showResetPrompt(this.forgetPwd);
            // The phone is re-read from the input here, untrimmed, so a field edited after
            // submitting gives the edited value.
            ForgetPwd.saveResetPassword(this.forgetPwd, this.forgetPwd.usernameEdit.getText().toString());
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            Toast.makeText(this.forgetPwd, "验证码错误", Toast.LENGTH_SHORT).show();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_602) {
            Toast.makeText(this.forgetPwd, "验证码超时", Toast.LENGTH_SHORT).show();
        }
    }
}
