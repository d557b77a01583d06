/*
 * Second step of requesting a registration code. Once a system time string arrives,
 * RegisterApi.requestVerifyCode is called with the stored phone and that time and reports to
 * SendCodeResultListener; a time error becomes a toast with the message.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.register.RegisterApi;
import com.ralvalix.jkezt.healthset.SystemTimeListener;

final class SendCodeListener implements SystemTimeListener {

    final Register register;

    final String phone;

    SendCodeListener(Register
                             register, String phone) {
        this.register = register;
        this.phone = phone;
    }


    @Override
    public void onSystemTime(String systemTime) {
        RegisterApi.requestVerifyCode(phone, systemTime, new SendCodeResultListener(SendCodeListener.this));
    }

    @Override
    public void onSystemTimeError(String message) {
        Toast.makeText(register,message,Toast.LENGTH_SHORT).show();
    }
}
