package com.ralvalix.jkezt;

import android.os.Handler;
import android.widget.Toast;

import com.ralvalix.jkezt.register.RegisterListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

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
            Register.saveAccount(register, register.usernameInput.getText().toString(), register.pwdInput.getText().toString());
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
