/*
 * Handles the save button of the address screen. Offline, it only shows a toast and the screen
 * stays open. Online, it joins the four address fields into one string and returns it to the
 * caller under UserBirthAddr.EXTRA_KEY with RESULT_SAVED. It then closes the screen and hands the
 * same string to UserBirthAddr.uploadAddr.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;

final class AddrSaveListener implements View.OnClickListener {
	final UserBirthAddr addrActivity;

	AddrSaveListener(UserBirthAddr activity) {
		this.addrActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.isNetworkConnected(this.addrActivity)) {
			Toast.makeText(this.addrActivity, "请连接网络进行操作", Toast.LENGTH_SHORT)
					.show();
		} else {
			StringBuilder result = new StringBuilder();

			// Fields are joined with '#' in a fixed order: province, city, county, street. Empty
			// fields keep their separators, so only a street "X" gives "###X".
			result.append(this.addrActivity.provinceInput.getText().toString())
					.append("#")
					.append(this.addrActivity.cityInput.getText().toString())
					.append("#")
					.append(this.addrActivity.countyInput.getText().toString())
					.append("#")
					.append(this.addrActivity.addressInput.getText().toString());
			Bundle bundle = new Bundle();
			bundle.putString(UserBirthAddr.EXTRA_KEY, result.toString());
			// The result travels back on the screen's own intent with the bundle merged into its
			// extras.
			this.addrActivity.setResult(
					UserBirthAddr.RESULT_SAVED,
					this.addrActivity.getIntent().putExtras(bundle));
			this.addrActivity.finish();
			AnimationHelper.slideInFromLeft(this.addrActivity);
			// The upload starts after the screen has finished and the result is set. An encoding
			// failure is only logged, and the caller still gets the result.
			try {
				UserBirthAddr.uploadAddr(this.addrActivity, result.toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
