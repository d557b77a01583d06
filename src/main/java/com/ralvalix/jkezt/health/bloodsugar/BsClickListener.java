package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.WheelDateDialog;

/**
 * Listener that launches the date picker dialog and loads data for the
 * selected year/month when the date button is clicked.
 */
final class BsClickListener implements View.OnClickListener {
    final BsTread tread;

    BsClickListener(BsTread context) {
        this.tread = context;
    }

    @Override
    public final void onClick(View view) {
        // With no connection only a toast is shown and the picker never opens, so no month load
        // starts offline.
        if (!NetworkUtils.isNetworkConnected(tread)) {
            Toast.makeText(tread, "请先检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        WheelDateDialog picker = new WheelDateDialog(tread, false, 0);
        picker.show();
        // The handler receives the chosen year and month and passes them to BsTread.loadMonth.
        picker.setOnDateSelectedListener(new PickerResultHandler(this));
    }
}
