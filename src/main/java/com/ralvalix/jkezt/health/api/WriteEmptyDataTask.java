/*
 * Writes a zero-length byte array to one characteristic through the activity's BLE wrapper.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.jkezt.bluetooth.ble.BleWrapper;

final class WriteEmptyDataTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;

    WriteEmptyDataTask(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    @Override
    public final void run() {
        BleWrapper bleWrapper = this.activity.bleWrapper;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
        // The characteristic is the one captured at construction, not a field read from the
        // activity at run time.
        byte[] emptyData = new byte[0];

        bleWrapper.writeDataToCharacteristic(bluetoothGattCharacteristic, emptyData);
    }
}
