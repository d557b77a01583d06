/*
 * Runnable that starts a fresh LE scan, replacing the activity's previous scanner, attaching the
 * result listener before initBtScan so no result can arrive unheard, and scanning for the
 * activity's current measureType.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.bluetooth.ble.BleScanning;

/**
 * 开始低功耗蓝牙扫描，找到设备后连接
 */
final class ThreadAdapter implements Runnable {
	final HealthMeasureUIActivity activity;

	ThreadAdapter(HealthMeasureUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pref = new BleScanning();
		activity.pref.setOnNotifofFound(new ScanFoundListener(activity));
		activity.pref.initBtScan(activity, activity, activity.measureType);
	}
}
