package com.ralvalix.jkezt.health.utils;

import android.bluetooth.BluetoothDevice;

public interface BluetoothMeasureListener {
	public void onStart();
	public void onDeviceConnected(BluetoothDevice device);
	public void onMeasureResult(HealthMeasureType type, HealthMeasureState state, Object result);
	public void onDeviceDisconnected(BluetoothDevice device);
}
