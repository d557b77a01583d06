/*
 * Starts a date-range sync from BpTread: without a network connection it shows a short toast,
 * otherwise it opens a wheel date dialog whose chosen range reaches loadMonth through
 * BpSyncDialogListener.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.WheelDateDialog;

/** 点击同步按钮监听器。 */
final class BpSyncClickListener implements View.OnClickListener {
	BpSyncClickListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, "请先检查网络", Toast.LENGTH_SHORT).show();
		} else {
			final WheelDateDialog wheelDateDialog = new WheelDateDialog(
					activity, false, 0);
			wheelDateDialog.show();
			wheelDateDialog
					.setOnDateSelectedListener(new BpSyncDialogListener(this));
		}
	}

	final BpTread activity;
}
