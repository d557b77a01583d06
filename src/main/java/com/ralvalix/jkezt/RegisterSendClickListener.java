/*
 * Requests a verification code for the phone number typed on the Register screen, starting a
 * countdown on the verify button before sending. Empty input or a missing network connection only
 * shows a toast.
 */
package com.ralvalix.jkezt;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.register.ButtonCountDownTimer;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 发送验证码
 * 
 * 
 */
final class RegisterSendClickListener implements View.OnClickListener {
	final Register register;

	RegisterSendClickListener(Register register) {
		this.register = register;
	}

	@Override
	public final void onClick(View view) {
		String username = this.register.usernameInput.getText().toString()
				.trim();
		if (!" ".equals(username) && !"".equals(username)) {
			if (!NetworkUtils.isNetworkConnected(this.register)) {
				Toast.makeText(this.register, "请连接网络进行操作",
						Toast.LENGTH_SHORT).show();
			} else {
				// The timer is created once per Register and reused on later taps. It runs 200000
				// ms with 1000 ms ticks, a 200-second countdown.
				if (this.register.registerHelper == null) {
					this.register.registerHelper = new ButtonCountDownTimer(
							200000L, 1000L, this.register.verifyButton);
				}

				this.register.registerHelper.start();
				Register.requestForAccount(this.register, username);
			}
		} else {
			Toast.makeText(this.register, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}

	}
}
