/*
 * Chooses how to connect the device held by the parent task. The choice uses the global
 * AppState.deviceName, not the device's own name.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.calc.AppState;

final class DeviceNameCheckTask implements Runnable {
    final DelayedDeviceCheckTask parent;

    DeviceNameCheckTask(DelayedDeviceCheckTask delayedDeviceCheckTask) {
        this.parent = delayedDeviceCheckTask;
    }

    @Override
    public final void run() {
        // "finltop" is tested first, so a name that also contains another keyword still goes to
        // connectNewDevice.
        if (AppState.deviceName.contains("finltop")) {
            HealthMeasureUIActivity.connectNewDevice(this.parent.activity, this.parent.device, true);
        } else if (AppState.deviceName.contains("SWAN") || AppState.deviceName.contains("CardioChek") || AppState.deviceName.contains("SENSSUN FAT")) {
            // Names containing "SWAN", "CardioChek" or "SENSSUN FAT" connect with false; any other
            // name connects with true.
            HealthMeasureUIActivity.connectDevice(this.parent.activity, this.parent.device, false);
        } else {
            HealthMeasureUIActivity.connectDevice(this.parent.activity, this.parent.device, true);
        }
    }
}
