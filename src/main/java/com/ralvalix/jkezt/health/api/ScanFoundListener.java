/*
 * Handles the LE scan result: a device schedules the activity's delayed connect task, while null,
 * which signals that nothing was found, ends the measurement.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.bluetooth.ble.BleScanning;

/**
 * 扫描结果：找到设备则延时连接，超时未找到则结束测量
 */
final class ScanFoundListener implements BleScanning.OnNotifofFound {
	final HealthMeasureUIActivity activity;

	ScanFoundListener(HealthMeasureUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnNotif(BluetoothDevice device) {
		if (device != null) {
			HealthMeasureUIActivity.scheduleDeviceTask(activity, device);
		} else {
			activity.onMeasureFinished();
		}
	}
}
