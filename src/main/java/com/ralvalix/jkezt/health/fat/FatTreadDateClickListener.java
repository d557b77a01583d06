/*
 * Opens a wheel date picker for the trend screen when a network is available; the selection
 * reaches FatTread.loadMonth through FatTreadDateSelectListener.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.WheelDateDialog;

/**
 * 日期点击监听
 *
 */
final class FatTreadDateClickListener implements View.OnClickListener {
    final FatTread tread;

    FatTreadDateClickListener(FatTread reference) {
        tread = reference;
    }

    @Override
    public final void onClick(View view) {
        // Without a connection only a toast appears and no picker opens.
        if (!NetworkUtils.isNetworkConnected(tread)) {
            Toast.makeText(tread, "请先检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        WheelDateDialog dateDialog = new WheelDateDialog(tread, false, 0);
        dateDialog.show();
        dateDialog.setOnDateSelectedListener(new FatTreadDateSelectListener(this));
    }
}
