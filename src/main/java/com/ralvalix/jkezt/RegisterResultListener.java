/*
 * Handles the server reply to a registration, and both callbacks dismiss the loading dialog.
 * CONNECT_200 shows success, stores the typed phone with the uppercased MD5 of the password
 * through Register.saveLogin, and closes the screen one second later. States 601, 602 and 600 each
 * show their own failure toast.
 */
package com.ralvalix.jkezt;

import android.os.Handler;
import android.widget.Toast;

import com.ralvalix.jkezt.register.RegisterListener;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.Md5Utils;

final class RegisterResultListener implements RegisterListener {
    final Register register;

    RegisterResultListener(Register register) {
        this.register = register;
    }

    @Override
    public void onFailed() {
        register.loadingDialog.dismissProgress();
        Toast.makeText(register, "注册失败,请先检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStateChanged(ConnectUtils.CONNECTSTATE state) {
        register.loadingDialog.dismissProgress();
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            Toast.makeText(register, "注册成功", Toast.LENGTH_SHORT).show();
            // The phone is read again from the input without trimming, unlike the trimmed value
            // used when submitting.
            Register.saveLogin(register, register.usernameInput.getText().toString(), Md5Utils.md5(register.pwdInput.getText().toString()).toUpperCase());
            // RegisterSuccessRunnable closes the screen 1000 ms later, on the looper of the thread
            // that runs this callback.
            new Handler().postDelayed(new RegisterSuccessRunnable(this), 1000L);
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            Toast.makeText(register, "验证码错误", Toast.LENGTH_SHORT).show();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_602) {
            Toast.makeText(register, "验证码超时", Toast.LENGTH_SHORT).show();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(register, "注册失败", Toast.LENGTH_SHORT).show();
        }
    }
}
