/*
 * First tells the activity's measure callback, if one is set, that it is ready. Then, for a single
 * measurement only, it starts the name-based connect routing in DeviceNameCheckTask.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

final class DelayedDeviceCheckTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final BluetoothDevice device;

    DelayedDeviceCheckTask(HealthMeasureUIActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void run() {
        if (this.activity.measureCallback != null) {
            this.activity.measureCallback.onReady();
        }
        if (this.activity.singleMeasure) {
            // A Handler built with no Looper binds to the current thread's Looper, so this must
            // run on a thread that has one. DeviceNameCheckTask then runs after 100 ms.
            new Handler().postDelayed(new DeviceNameCheckTask(this), 100);
        }
    }
}
