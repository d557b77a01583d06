/*
 * Reacts only when status 3 arrives and the send mode is 4. It then writes an empty byte array
 * directly to the activity's scaleWriteCharacteristic.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.health.api.callback.StatusCallback;

final class ThreeResultWriteCallback implements StatusCallback {
    final HealthMeasureUIActivity activity;
    final int sendMode;

    ThreeResultWriteCallback(final HealthMeasureUIActivity activity, final int sendMode) {
        this.activity = activity;
        this.sendMode = sendMode;
    }

    @Override
    public final void onStatusChanged(final int i) {
        // Both conditions must hold; any other combination does nothing.
        if (3 == i && 4 == this.sendMode) {
            this.activity.bleWrapper.writeDataToCharacteristic(this.activity.scaleWriteCharacteristic, new byte[0]);
        }
    }
}
