/*
 * Answers status changes from a blood-pressure exchange. On status 0 it sends
 * CuffBpParser.createEmptyCommand() to the device. On statuses 2 and 3 it hands the activity and
 * send mode to HealthMeasureUIActivity.scheduleOperation with a different long argument for each.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.device.CuffBpParser;
import com.ralvalix.jkezt.health.api.callback.StatusCallback;

final class BpResultCallback implements StatusCallback {
    final HealthMeasureUIActivity activity;
    final int sendMode;

    BpResultCallback(HealthMeasureUIActivity activity, int sendMode) {
        this.activity = activity;
        this.sendMode = sendMode;
    }

    @Override
    public final void onStatusChanged(int i) {
        if (i == 0) {
            if (4 == sendMode) {
                this.activity.bleWrapper.writeDataToCharacteristic(this.activity.scaleWriteCharacteristic, CuffBpParser.createEmptyCommand());
            } else if (2 == sendMode) {
                this.activity.startWriteCommand(CuffBpParser.createEmptyCommand(), "BPDATA");
            }
        } else if (2 == i) {
            // Status 2 passes 20000L, while status 3 below passes 4000L; all other statuses are
            // ignored.
            HealthMeasureUIActivity.scheduleOperation(this.activity, 20000L, sendMode);
        } else if (3 == i) {
            HealthMeasureUIActivity.scheduleOperation(this.activity, 4000L, sendMode);
        }
    }
}
