/*
 * Builds an 8-byte command from the global user profile (sex, height, age) and writes it to the
 * given characteristic through the activity's BLE wrapper. The profile is read at run time from
 * AppState.userInfo.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.jkezt.bluetooth.ble.BleWrapper;
import com.ralvalix.jkezt.calc.AppState;

final class SendModeCommandTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;

    SendModeCommandTask(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    @Override
    public final void run() {
        BleWrapper bleWrapper = this.activity.bleWrapper;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
        byte[] command = new byte[8];
        command[0] = -84;
        command[1] = 2;
        command[2] = -5;
        // A sex value of 1 becomes 1; every other value becomes 2.
        if (1 == AppState.userInfo.getSex()) {
            command[3] = 1;
        } else {
            command[3] = 2;
        }
        // The casts keep only the low 8 bits. For example, a height of 170 is stored as -86, and
        // values above 255 lose their high bits.
        command[4] = (byte) AppState.userInfo.getHeight();
        command[5] = (byte) AppState.userInfo.getAge();
        command[6] = -52;
        // checksum over bytes 2..6
        byte sum = (byte) ((((command[2] + command[3]) + command[4]) + command[5]) + command[6]);
        // Masking with 255 keeps the low 8 bits of the sum of bytes 2 to 6. For example, with sex
        // 1, height 170 and age 30, the sum is -5 + 1 - 86 + 30 - 52 = -112, so command[7] = -112.
        byte checksum = (byte) (sum & (255 ^ 0));
        command[7] = checksum;
        bleWrapper.writeDataToCharacteristic(bluetoothGattCharacteristic, command);
    }
}
