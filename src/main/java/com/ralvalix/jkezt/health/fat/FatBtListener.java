/*
 * Forwards Bluetooth scale events to the FatMain activity. Start and disconnect events show a
 * short toast, and a disconnect also stores the reported device on the activity. Connect events
 * are ignored, and each measure result goes to onScaleData.
 */
package com.ralvalix.jkezt.health.fat;

import android.bluetooth.BluetoothDevice;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class FatBtListener implements BluetoothMeasureListener {
    final FatMain activity;

    FatBtListener(FatMain main) {
      activity = main;
    }

    @Override
    public final void onStart() {
      Toast.makeText(activity, R.string.ls_jkez_bluetooth_disconnect, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDeviceConnected(BluetoothDevice device) {
    }

    @Override
    public final void onMeasureResult(HealthMeasureType eventType, HealthMeasureState event, Object param) {
      // The payload is cast to BtScaleData whatever the event type or state, so a payload of any
      // other type throws ClassCastException.
      BtScaleData rd = (BtScaleData) param;
	  
      this.activity.onScaleData(rd);
    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice device) {
      this.activity.device = device;
         
      Toast.makeText(activity, R.string.ls_jkez_bluetooth_connect, Toast.LENGTH_SHORT).show();
    }
}
