/*
 * Walks the discovered characteristics and pairs each UUID with the global AppState.deviceName to
 * choose the device's data and command characteristics. A match sets the activity's
 * scaleWriteCharacteristic and enables its notifications. A second, separate match sets
 * scaleNotifyCharacteristic and, for some devices, starts a device-specific setup step. All
 * matching is by substring, both on the UUID string and on the device name.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.ralvalix.jkezt.bluetooth.ble.BleDefinedUUIDs.Characteristic;
import com.ralvalix.jkezt.calc.AppState;

import java.util.List;
import java.util.UUID;

final class ServiceCharacteristicsTask implements Runnable {
    final HealthMeasureUIActivity activity;
    /**
     * This is a raw List; the loop casts its elements to BluetoothGattCharacteristic, so any other
     * element type fails with ClassCastException.
     */
    final List characteristics;

    ServiceCharacteristicsTask(HealthMeasureUIActivity activity, List list) {
        this.activity = activity;
        this.characteristics = list;
    }

    @Override
    public final void run() {
        // Each characteristic is checked on its own. When several match, the last one in list
        // order is left in each activity field.
        for (BluetoothGattCharacteristic characteristic : (List<BluetoothGattCharacteristic>) this.characteristics) {
            UUID uuid = characteristic.getUuid();
            new StringBuilder("uuid ").append(uuid);
            // A UUID only counts together with its device name. For example, fdkBsUUID is accepted
            // for both "Fmd Blood Pre" and "Fmd Blood Sugar", and "CardioChek" accepts two UUIDs.
            if ((uuid.toString().contains(Characteristic.pgBpUUID) && AppState.deviceName.contains("BT-BPM"))
                    || (uuid.toString().contains(Characteristic.rdeMeasurementBpUUID) && AppState.deviceName.contains("RBP"))
                    || (uuid.toString().contains(Characteristic.yuWellMeasurementBpUUID) && AppState.deviceName.contains("Yuwell BloodPressure"))
                    || (uuid.toString().contains(Characteristic.fdkBsUUID) && AppState.deviceName.contains("Fmd Blood Pre"))
                    || (uuid.toString().contains(Characteristic.mbbMeasurementBpUUID) && AppState.deviceName.contains("eBlood-Pressure"))
                    || (uuid.toString().contains(Characteristic.beiTaiUUID) && AppState.deviceName.contains("Bluetooth BP"))
                    || (uuid.toString().contains(Characteristic.fdkBsUUID) && AppState.deviceName.contains("Fmd Blood Sugar"))
                    || (uuid.toString().contains(Characteristic.yuwellBsUUID) && AppState.deviceName.contains("Yuwell Glucose"))
                    || (uuid.toString().contains(Characteristic.sannuoBsUUID) && AppState.deviceName.contains("Sinocare"))
                    || (uuid.toString().contains(Characteristic.URNUUID) && AppState.deviceName.contains("BeneCheck"))
                    || (uuid.toString().contains(Characteristic.yiChengFourBsUUID) && AppState.deviceName.contains("YiCheng"))
                    || (uuid.toString().contains(Characteristic.rdeBsUUID) && AppState.deviceName.contains("BT-BGM"))
                    || (uuid.toString().contains(Characteristic.keNuoUUID) && AppState.deviceName.contains("Carenovo"))
                    || (uuid.toString().contains(Characteristic.JCBTemperatureUUID) && AppState.deviceName.contains("IR Thermo"))
                    || (uuid.toString().contains(Characteristic.KRK_SPO2H_UUID) && AppState.deviceName.contains("POD"))
                    || (uuid.toString().contains(Characteristic.FRKScacleUUID) && AppState.deviceName.contains("SWAN"))
                    || (uuid.toString().contains(Characteristic.CardioChekUUID) && AppState.deviceName.contains("CardioChek"))
                    || (uuid.toString().contains(Characteristic.CardioChek1UUID) && AppState.deviceName.contains("CardioChek"))
                    || (uuid.toString().contains(Characteristic.SensSunUUID) && AppState.deviceName.contains("SENSSUN FAT"))) {
                this.activity.scaleWriteCharacteristic = characteristic;
                // This runs once per match, so a device with two matching UUIDs, such as
                // "CardioChek", triggers it more than once.
                HealthMeasureUIActivity.enableScaleNotification(this.activity);
            }
            // This chain is separate from the test above, so one characteristic can fill both
            // fields. For example, KRK_SPO2H_UUID on "POD" matches both tests. Within the chain,
            // only the first matching branch runs.
            if (uuid.toString().contains(Characteristic.SensSunWriteUUID) && AppState.deviceName.contains("SENSSUN FAT")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.scheduleScaleNotify(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if (uuid.toString().contains(Characteristic.bjSBsUUID) && AppState.deviceName.contains("finltop")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.scheduleCharacteristicSubscribe(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if (uuid.toString().contains(Characteristic.furuikangWriteUUID) && AppState.deviceName.contains("SWAN")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.scheduleCharacteristicSetup(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if (uuid.toString().contains(Characteristic.FDKEarUUID) && AppState.deviceName.contains("ClinkBlood")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.scheduleCharacteristicEnable(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if (uuid.toString().contains(Characteristic.KRK_SPO2H_UUID) && AppState.deviceName.contains("POD")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                HealthMeasureUIActivity.scheduleCharacteristicPrepare(this.activity, this.activity.scaleNotifyCharacteristic);
            } else if ((uuid.toString().contains(Characteristic.mbbBpWriteUUID) && AppState.deviceName.contains("eBlood-Pressure"))
                    || ((uuid.toString().contains(Characteristic.beiTaiWriteUUID) && AppState.deviceName.contains("Bluetooth BP"))
                    || ((uuid.toString().contains(Characteristic.rdeBpWriteUUID) && AppState.deviceName.contains("RBP"))
                    || (uuid.toString().contains(Characteristic.rdeBsWriteUUID) && AppState.deviceName.contains("Carenovo"))))) {
                // For these four device pairings, the characteristic is only recorded; nothing is
                // scheduled here.
                this.activity.scaleNotifyCharacteristic = characteristic;
            } else if (uuid.toString().contains(Characteristic.rdeBsWriteUUID) && AppState.deviceName.contains("BT-BGM")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                // rdeBsWriteUUID reaches this branch only for "BT-BGM"; with "Carenovo" the
                // earlier branch catches it first.
                HealthMeasureUIActivity.writeCommandDelayed(this.activity, this.activity.scaleNotifyCharacteristic, "BT:9", 1000, 4);
            } else if (uuid.toString().contains(Characteristic.yuWellPressureBpUUID) && AppState.deviceName.contains("Yuwell BloodPressure")) {
                this.activity.scaleNotifyCharacteristic = characteristic;
                // The task is posted to this thread's Looper, so it runs after the loop ends. It
                // then enables whatever scaleNotifyCharacteristic holds at that moment.
                new Handler().postDelayed(new EnableNotificationDelayedTask(this), 100);
            }
        }
    }
}
