/*
 * Starts a connection to one device. It reports the connecting device to the callback, initializes
 * the BLE wrapper, and then calls connectDevice with a flag chosen from the device's own name.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

final class DeviceConnectTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final BluetoothDevice device;

    DeviceConnectTask(HealthMeasureUIActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void run() {
        if (this.activity.measureCallback != null) {
            this.activity.measureCallback.onDeviceConnecting(this.device);
        }
        // The wrapper is initialized before connectDevice, so the connect step sees a ready
        // wrapper.
        this.activity.bleWrapper.initialize();
        // getName() is dereferenced directly, so the device needs a non-null name. Names
        // containing any of the four substrings get false; all others get true.
        if (this.device.getName().contains("SWAN") || this.device.getName().contains("IR Thermo")
                || this.device.getName().contains("SENSSUN FAT") || this.device.getName().contains("CardioChek")) {
            HealthMeasureUIActivity.connectDevice(this.activity, this.device, false);
        } else {
            HealthMeasureUIActivity.connectDevice(this.activity, this.device, true);
        }
    }
}
