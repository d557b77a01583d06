/*
 * Handles saving the birth date. Checks run in a fixed order: empty input, then input equal to the
 * stored birthday, then no network, each ending with a toast. Input that passes all three is
 * returned to the caller, the screen is finished, and the date is uploaded.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;

final class UserBirthSaveListener implements View.OnClickListener {
	
	final UserBirth birthActivity;

	UserBirthSaveListener(UserBirth activity) {
		this.birthActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		String input = this.birthActivity.birthInput.getText().toString();

		// NumberUtils.isEmpty decides what counts as no input.
		if (NumberUtils.isEmpty(input)) {
			Toast.makeText(this.birthActivity, "请输入有效出生日期", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The null check lets any non-empty input count as a change when no birthday is stored
			// yet.
			if (AppState.userInfo.getBirthday() != null
					&& AppState.userInfo.getBirthday().equals(input)) {
				Toast.makeText(this.birthActivity, "请修改出生日期",
						Toast.LENGTH_SHORT).show();
			} else if (!NetworkUtils.isNetworkConnected(this.birthActivity)) {
				Toast.makeText(this.birthActivity, "请连接网络进行操作",
						Toast.LENGTH_SHORT).show();
			} else {
				Bundle bundle = new Bundle();
				bundle.putString(UserBirth.EXTRA_KEY, input);
				// The date goes back under UserBirth.EXTRA_KEY with RESULT_SAVED on the screen's
				// own intent.
				this.birthActivity.setResult(
						UserBirth.RESULT_SAVED,
						this.birthActivity.getIntent().putExtras(bundle));
				this.birthActivity.finish();
				// The upload runs after finish. An encoding failure is only logged, and the result
				// already set still reaches the caller.
				try {
					UserBirth.uploadBirth(this.birthActivity, input);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
