/*
 * Applies a confirmed time-type choice: sets result code -1 (the value of Activity.RESULT_OK) and
 * stores mode on currentValue and currentData. The record is sent to BsMain.updateRecord only when
 * a user is logged in and the network is connected; otherwise a connect-network toast is shown.
 * The local change stays either way.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.NetworkUtils;

final class ModeSwitchCallback implements BsTimeTypeCallback {
	final BsMain main;
	final int mode;

	ModeSwitchCallback(BsMain main, int mode) {
		this.main = main;
		this.mode = mode;
	}

	@Override
	public final void onTimeSelected() {
		main.setResult(-1);
		main.currentValue = mode;
		main.currentData.setTimeType(main.currentValue);
		if (AppState.userInfo.getUserId() != null
				&& NetworkUtils.isNetworkConnected(main))
			BsMain.updateRecord(main, main.currentData);
		else
			Toast.makeText(main, "请先连接网络", Toast.LENGTH_SHORT).show();
	}
}
