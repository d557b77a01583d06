/*
 * Answers status changes from a blood-pressure exchange by sending an empty byte array. The write
 * goes straight to the activity's scaleWriteCharacteristic when the send mode is 4, and otherwise
 * through startWriteCommand with the "BPDATA" tag.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.health.api.callback.StatusCallback;

final class BpDataResultCallback implements StatusCallback {
    final HealthMeasureUIActivity activity;
    final int sendMode;

    BpDataResultCallback(final HealthMeasureUIActivity activity, final int sendMode) {
        this.activity = activity;
        this.sendMode = sendMode;
    }

    @Override
    public final void onStatusChanged(final int i) {
        // Statuses 0 and 1 take the same action. Any other status is ignored.
        if (i == 0) {
            if (4 == sendMode) {
                this.activity.bleWrapper.writeDataToCharacteristic(this.activity.scaleWriteCharacteristic, new byte[]{});
            } else {
                this.activity.startWriteCommand(new byte[]{}, "BPDATA");
            }
        } else if (1 == i) {
            // Status 1 returns early after the direct write, so it never falls through to
            // startWriteCommand.
            if (4 == sendMode) {
                this.activity.bleWrapper.writeDataToCharacteristic(this.activity.scaleWriteCharacteristic, new byte[]{});
                return;
            }
            this.activity.startWriteCommand(new byte[]{}, "BPDATA");
        }
    }
}
