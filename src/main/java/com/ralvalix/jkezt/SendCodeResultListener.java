/*
 * Turns the result of a registration code request into UI feedback. A plain failure, and each of
 * states 601, 602, 603, 604, 610 and 611, resets the code button and cancels its countdown; all
 * except the plain failure also show a toast. CONNECT_200 only shows a success toast and leaves
 * the countdown running.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.register.RegisterListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class SendCodeResultListener implements RegisterListener {
    final SendCodeListener parent;

    SendCodeResultListener(SendCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailed() {
        // No toast here: the button becomes usable again and the countdown stops.
        parent.register.registerHelper.resetButton();
        parent.register.registerHelper.cancel();
    }

    @Override
    public void onStateChanged(ConnectUtils.CONNECTSTATE state) {
        // States not listed leave the countdown running and show nothing.
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            Toast.makeText(parent.register, "验证码获取成功", Toast.LENGTH_SHORT).show();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            Toast.makeText(parent.register, "用户已注册", Toast.LENGTH_SHORT).show();
            // These calls need register.registerHelper to be set before the request is made.
            parent.register.registerHelper.resetButton();
            parent.register.registerHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_602) {
            Toast.makeText(parent.register, "已发送3次验证码", Toast.LENGTH_SHORT).show();
            parent.register.registerHelper.resetButton();
            parent.register.registerHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_603) {
            Toast.makeText(parent.register, "发送失败", Toast.LENGTH_SHORT).show();
            parent.register.registerHelper.resetButton();
            parent.register.registerHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_604) {
            Toast.makeText(parent.register, "发送过于频繁", Toast.LENGTH_SHORT).show();
            parent.register.registerHelper.resetButton();
            parent.register.registerHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_610) {
            Toast.makeText(parent.register, "校验参数错误", Toast.LENGTH_SHORT).show();
            parent.register.registerHelper.resetButton();
            parent.register.registerHelper.cancel();
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_611) {
            Toast.makeText(parent.register, "时间参数错误", Toast.LENGTH_SHORT).show();
            parent.register.registerHelper.resetButton();
            parent.register.registerHelper.cancel();
        }
    }
}
