/*
 * Callbacks for a Bluetooth measuring session: start, connection, results tagged by type and
 * state, and disconnection.
 */
package com.ralvalix.jkezt.health.utils;

import android.bluetooth.BluetoothDevice;

public interface BluetoothMeasureListener {
	public void onStart();
	public void onDeviceConnected(BluetoothDevice device);
	/**
	 * result is an untyped Object that the receiver must cast.
	 */
	public void onMeasureResult(HealthMeasureType type, HealthMeasureState state, Object result);
	public void onDeviceDisconnected(BluetoothDevice device);
	/** 蓝牙断开后，准备重新连接：与 onStart 同样复位界面 */
	public default void onReady() {
		onStart();
	}
	/** 开始连接设备 */
	public default void onDeviceConnecting(BluetoothDevice device) {
	}
}
