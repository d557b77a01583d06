/*
 * Second step of sending a reset code. Once a system time string arrives,
 * PasswordResetApi.sendResetCode is called with the stored phone and that time, and
 * ForgetPwdSendCodeResultListener receives the result; a time error is shown as a toast with the
 * given message.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.healthset.SystemTimeListener;
import com.ralvalix.jkezt.password.PasswordResetApi;

final class ForgetPwdSendCodeCallback implements SystemTimeListener {
    final ForgetPwd forgetPwd;

    /**
     * The phone number captured when the request began, not re-read from the input field.
     */
    final String phone;

    ForgetPwdSendCodeCallback(ForgetPwd forgetPwd, String phone) {
        this.forgetPwd = forgetPwd;
        this.phone = phone;
    }

    @Override
    public void onSystemTime(String systemTime) {
        PasswordResetApi.sendResetCode(this.phone, systemTime, new ForgetPwdSendCodeResultListener(ForgetPwdSendCodeCallback.this));
    }

    @Override
    public void onSystemTimeError(String message) {
        Toast.makeText(this.forgetPwd, message, Toast.LENGTH_SHORT).show();
    }
}
