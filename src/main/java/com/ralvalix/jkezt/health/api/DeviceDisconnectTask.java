/*
 * Reports a disconnected device to the activity's measure callback. It does nothing when no
 * callback is set.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

final class DeviceDisconnectTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final BluetoothDevice device;

    DeviceDisconnectTask(HealthMeasureUIActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void run() {
        if (this.activity.measureCallback != null) {
            this.activity.measureCallback.onDeviceDisconnected(this.device);
        }
    }
}
