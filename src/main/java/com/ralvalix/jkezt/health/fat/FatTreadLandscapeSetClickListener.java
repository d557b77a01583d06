/*
 * Settings button on the landscape trend screen. Without a network connection it shows "please
 * check the network first". Otherwise it opens a WheelDateDialog whose selection reaches loadMonth
 * through FatTreadLandscapeInputListener.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.WheelDateDialog;

final class FatTreadLandscapeSetClickListener implements View.OnClickListener {
	final FatTreadLandscape landscape;

	FatTreadLandscapeSetClickListener(FatTreadLandscape landscape) {
		this.landscape = landscape;
	}

	@Override
	public final void onClick(View clicked) {
		if (!NetworkUtils.isNetworkConnected(this.landscape)) {
			Toast.makeText(this.landscape, "请先检查网络", Toast.LENGTH_SHORT).show();
		} else {
			WheelDateDialog dialog = new WheelDateDialog(this.landscape, false, 1);
			dialog.show();
			dialog.setOnDateSelectedListener(new FatTreadLandscapeInputListener(this));
		}

	}
}
