/*
 * Sends CuffBpParser.createEmptyPacket() for devices whose global name contains "Fmd Blood Pre".
 * Other devices get nothing.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.device.CuffBpParser;

final class WriteBpDataTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final int sendMode;

    WriteBpDataTask(HealthMeasureUIActivity activity, int sendMode) {
        this.activity = activity;
        this.sendMode = sendMode;
    }

    @Override
    public final void run() {
        if (AppState.deviceName.contains("Fmd Blood Pre")) {
            // Mode 4 writes directly to scaleWriteCharacteristic, mode 2 goes through
            // startWriteCommand tagged "BPDATA", and any other mode sends nothing.
            if (4 == sendMode) {
                this.activity.bleWrapper.writeDataToCharacteristic(this.activity.scaleWriteCharacteristic, CuffBpParser.createEmptyPacket());
            } else if (2 == sendMode) {
                this.activity.startWriteCommand(CuffBpParser.createEmptyPacket(), "BPDATA");
            }
        }
    }
}
