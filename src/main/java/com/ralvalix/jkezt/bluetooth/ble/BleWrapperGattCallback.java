package com.ralvalix.jkezt.bluetooth.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

/** GATT 事件：连接、服务发现、通知、写入结果 */
final class BleWrapperGattCallback extends BluetoothGattCallback {
	final BleWrapper wrapper;

	BleWrapperGattCallback(BleWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			wrapper.mConnected = true;
			wrapper.mUiCallback.uiDeviceConnected(wrapper.mBluetoothGatt, wrapper.mBluetoothDevice);
			// 连接后开始发现服务
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			wrapper.mConnected = false;
			wrapper.mUiCallback.uiDeviceDisconnected(wrapper.mBluetoothGatt, wrapper.mBluetoothDevice);
		}
	}

	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			wrapper.mBluetoothGattServices = gatt.getServices();
			wrapper.mUiCallback.uiAvailableServices(wrapper.mBluetoothGatt, wrapper.mBluetoothDevice,
					wrapper.mBluetoothGattServices);
		}
	}

	@Override
	public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			wrapper.getCharacteristicValue(ch);
		}
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
		wrapper.mUiCallback.uiGotNotification(wrapper.mBluetoothGatt, wrapper.mBluetoothDevice, ch.getService(), ch);
		wrapper.getCharacteristicValue(ch);
	}

	@Override
	public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
		String deviceName = gatt.getDevice().getName();
		if (status == BluetoothGatt.GATT_SUCCESS) {
			wrapper.mUiCallback.uiSuccessfulWrite(wrapper.mBluetoothGatt, wrapper.mBluetoothDevice, ch.getService(),
					ch, deviceName);
		} else {
			wrapper.mUiCallback.uiFailedWrite(wrapper.mBluetoothGatt, wrapper.mBluetoothDevice, ch.getService(),
					ch, deviceName + " STATUS = " + status);
		}
	}

	@Override
	public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			wrapper.mUiCallback.uiNewRssiAvailable(wrapper.mBluetoothGatt, wrapper.mBluetoothDevice, rssi);
		}
	}
}
