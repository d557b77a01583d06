/*
 * Wraps a request to turn on notifications for one characteristic in a Runnable, so whoever
 * schedules it can defer the call.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 开启特征的通知
 */
final class EnableNotifyTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;

    EnableNotifyTask(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    @Override
    public final void run() {
        // The activity's bleWrapper is read when the task runs, not when it is built, so it must
        // be set by then.
        this.activity.bleWrapper.setNotificationForCharacteristic(this.characteristic, true);
    }
}
