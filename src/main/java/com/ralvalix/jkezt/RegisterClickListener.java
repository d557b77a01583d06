/*
 * Validates the registration form and submits it. Checks run in order: phone, password and verify
 * code non-blank, phone exactly 11 characters after trimming, and network connected. The first
 * failure shows a toast.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.healthset.RegisterRequest;
import com.ralvalix.jkezt.utils.Md5Utils;
import com.ralvalix.jkezt.utils.NetworkUtils;

final class RegisterClickListener implements View.OnClickListener {
    final Register register;

    RegisterClickListener(Register register) {
        this.register = register;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final void onClick(View v) {
        String phone = register.usernameInput.getText().toString().trim();
        String pwd = register.pwdInput.getText().toString();
        String verifyCode = register.verifyCodeInput.getText().toString();
        // Blank means exactly " " or "". The phone is trimmed first, so an all-space phone becomes
        // "" and is caught here, while the password and code are not trimmed.
        if (" ".equals(phone) || "".equals(phone)) {
            Toast.makeText(register, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (" ".equals(pwd) || "".equals(pwd)) {
            Toast.makeText(register, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (" ".equals(verifyCode) || "".equals(verifyCode)) {
            Toast.makeText(register, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(register, "请输入有效手机号码", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkConnected(register)) {
            Toast.makeText(register, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        } else {
            // Register.submitRegistration receives the uppercased MD5 of the password, whereas
            // RegisterRequest.register on the next line receives the password as typed, together
            // with a RegisterSubmitCallback for its result.
            String md5Pwd = Md5Utils.md5(pwd).toUpperCase();
            Register.submitRegistration(register, phone, md5Pwd, verifyCode);
            RegisterRequest.register(register, phone, pwd, new RegisterSubmitCallback(RegisterClickListener.this));
        }
    }
}
