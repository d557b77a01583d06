/*
 * Starts a date-range sync from BpTreadLandscape: without a network connection it shows a short
 * toast, otherwise it opens a wheel date dialog whose chosen range reaches the activity's
 * loadMonth.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.WheelDateDialog;

/** 点击同步按钮时的监听器。 */
final class BpLandscapeSyncListener implements View.OnClickListener {
	BpLandscapeSyncListener(BpTreadLandscape activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, "请先检查网络", Toast.LENGTH_SHORT).show();
		} else {
			// Matches BpSyncClickListener except for the last dialog argument, 1 here against 0
			// there.
			final WheelDateDialog wheelDateDialog = new WheelDateDialog(
					activity, false, 1);
			wheelDateDialog.show();
			wheelDateDialog
					.setOnDateSelectedListener(new BpLandscapeSyncResultListener(
							this));
		}
	}

	final BpTreadLandscape activity;
}
