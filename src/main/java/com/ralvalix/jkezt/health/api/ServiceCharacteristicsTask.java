package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.ralvalix.jkezt.calc.AppState;

import java.util.List;
import java.util.UUID;

final class ServiceCharacteristicsTask implements Runnable {
    final HealthMeasureUIActivity activity;
    final List characteristics;

    ServiceCharacteristicsTask(HealthMeasureUIActivity activity, List list) {
        this.activity = activity;
        this.characteristics = list;
    }

    @Override
    public final void run() {
        for (BluetoothGattCharacteristic characteristic : (List<BluetoothGattCharacteristic>) this.characteristics) {
            UUID uuid = characteristic.getUuid();
            new StringBuilder("uuid ").append(uuid);
            if ((uuid.toString().contains("") && AppState.deviceName.contains(""))
                    || (uuid.toString().contains("") && AppState.deviceName.contains(""))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("Yuwell BloodPressure"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains(""))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("eBlood-Pressure"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("Bluetooth BP"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("Fmd Blood Sugar"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains(""))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("Sinocare"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("BeneCheck"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("YiCheng"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains(""))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("Carenovo"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("IR Thermo"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains(""))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("SWAN"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("CardioChek"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("CardioChek"))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("SENSSUN FAT"))) {
                this.activity.scaleWriteCharacteristic = characteristic;
                HealthMeasureUIActivity.onWriteCharacteristicFound(this.activity);
            }
            if (uuid.toString().contains("") && AppState.deviceName.contains("SENSSUN FAT")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.enableFatNotify(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if (uuid.toString().contains("") && AppState.deviceName.contains("")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.enableNotifyPrimary(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if (uuid.toString().contains("") && AppState.deviceName.contains("SWAN")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.enableNotifySecondary(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if (uuid.toString().contains("") && AppState.deviceName.contains("")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.enableNotifyTertiary(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if (uuid.toString().contains("") && AppState.deviceName.contains("")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.enableNotifyQuaternary(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if ((uuid.toString().contains("") && AppState.deviceName.contains("eBlood-Pressure"))
                    || ((uuid.toString().contains("") && AppState.deviceName.contains("Bluetooth BP"))
                    || ((uuid.toString().contains("") && AppState.deviceName.contains(""))
                    || (uuid.toString().contains("") && AppState.deviceName.contains("Carenovo"))))) {
                this.activity.scaleNotifyCharacteristic = characteristic;
            } else if (uuid.toString().contains("") && AppState.deviceName.contains("")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.writeCharacteristic(this.activity, this.activity.scaleNotifyCharacteristic, "", 1000, 4);
            } else if (uuid.toString().contains("") && AppState.deviceName.contains("Yuwell BloodPressure")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                new Handler().postDelayed(new EnableNotificationDelayedTask(this), 100);
            }
        }
    }
}
