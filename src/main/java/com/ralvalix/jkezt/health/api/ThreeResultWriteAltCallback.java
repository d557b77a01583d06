/*
 * Reacts only to status 3 in send mode 4, by writing an empty byte array straight to the
 * activity's scaleWriteCharacteristic. Every other status or mode is ignored.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.health.api.callback.StatusCallback;

final class ThreeResultWriteAltCallback implements StatusCallback {
    final HealthMeasureUIActivity activity;
    final int sendMode;

    ThreeResultWriteAltCallback(final HealthMeasureUIActivity activity, final int sendMode) {
        this.activity = activity;
        this.sendMode = sendMode;
    }

    @Override
    public final void onStatusChanged(final int i) {
        if (3 == i && 4 == this.sendMode) {
            // The characteristic is read from the activity when the status arrives, not when this
            // callback is created.
            this.activity.bleWrapper.writeDataToCharacteristic(this.activity.scaleWriteCharacteristic, new byte[0]);
        }
    }
}
