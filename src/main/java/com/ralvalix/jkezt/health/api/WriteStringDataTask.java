/*
 * Sends a text command as bytes, either straight to the captured characteristic or through the
 * activity's startWriteCommand with the "BSDATA" tag.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

final class WriteStringDataTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final int sendMode;
    final BluetoothGattCharacteristic characteristic;
    final String text;

    WriteStringDataTask(final HealthMeasureUIActivity healthMeasureUIActivity, final int sendMode, final BluetoothGattCharacteristic bluetoothGattCharacteristic,
                        final String text) {
        this.activity = healthMeasureUIActivity;
        this.sendMode = sendMode;
        this.characteristic = bluetoothGattCharacteristic;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only mode 4 uses the captured characteristic; every other mode ignores it.
        if (4 == this.sendMode) {
            // getBytes() with no argument uses the platform default charset, so plain ASCII text
            // becomes one byte per character.
            this.activity.bleWrapper.writeDataToCharacteristic(this.characteristic, text.getBytes());
        } else {
            this.activity.startWriteCommand(text.getBytes(), "BSDATA");
        }
    }
}
