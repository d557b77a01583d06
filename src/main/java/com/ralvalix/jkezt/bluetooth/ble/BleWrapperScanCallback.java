/*
 * Relays each Bluetooth LE scan hit straight to the UI callbacks held by the owning wrapper,
 * passing device, signal strength and raw advertisement bytes unchanged.
 */
package com.ralvalix.jkezt.bluetooth.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** 扫描到设备 */
final class BleWrapperScanCallback implements BluetoothAdapter.LeScanCallback {
	final BleWrapper wrapper;

	BleWrapperScanCallback(BleWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		wrapper.mUiCallback.uiDeviceFound(device, rssi, scanRecord);
	}
}
