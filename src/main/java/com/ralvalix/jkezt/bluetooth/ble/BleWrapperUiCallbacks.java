/*
 * Defines the events a Bluetooth LE wrapper reports to a screen: scan hits, connection changes,
 * discovered services and characteristics, read values, notifications, write outcomes and signal
 * strength. A screen implements the interface, or extends the nested Null class, and only the
 * events it cares about need real bodies. Every event after discovery carries the GATT handle and
 * device, so one listener can serve several connections.
 */
package com.ralvalix.jkezt.bluetooth.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * BleWrapper 向界面回调的事件
 */
public interface BleWrapperUiCallbacks {

	/**
	 * Called with the same three values the LE scan callback received, record being the raw
	 * advertisement bytes.
	 */
	public void uiDeviceFound(BluetoothDevice device, int rssi, byte[] record);

	public void uiDeviceConnected(BluetoothGatt gatt, BluetoothDevice device);

	public void uiDeviceDisconnected(BluetoothGatt gatt, BluetoothDevice device);

	/**
	 * The list is untyped, so implementers must cast its elements themselves.
	 */
	public void uiAvailableServices(BluetoothGatt gatt, BluetoothDevice device, List services);

	public void uiCharacteristicForService(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
			List chars);

	public void uiCharacteristicsDetails(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
			BluetoothGattCharacteristic characteristic);

	/**
	 * One read delivers the same value in three forms: as text, as an integer and as the raw
	 * bytes, plus a timestamp string.
	 */
	public void uiNewValueForCharacteristic(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
			BluetoothGattCharacteristic ch, String strValue, int intValue, byte[] rawValue, String timestamp);

	public void uiGotNotification(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
			BluetoothGattCharacteristic characteristic);

	/**
	 * Success and failure of a write share one signature, and the description string is the only
	 * extra detail given.
	 */
	public void uiSuccessfulWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
			BluetoothGattCharacteristic ch, String description);

	public void uiFailedWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
			BluetoothGattCharacteristic ch, String description);

	public void uiNewRssiAvailable(BluetoothGatt gatt, BluetoothDevice device, int rssi);

	/** 空实现，只需要部分回调时继承 */
	public static class Null implements BleWrapperUiCallbacks {
		/**
		 * Every method here is empty, so a subclass overrides only the events it handles and all
		 * others are silently dropped.
		 */
		public void uiDeviceFound(BluetoothDevice device, int rssi, byte[] record) {}
		public void uiDeviceConnected(BluetoothGatt gatt, BluetoothDevice device) {}
		public void uiDeviceDisconnected(BluetoothGatt gatt, BluetoothDevice device) {}
		public void uiAvailableServices(BluetoothGatt gatt, BluetoothDevice device, List services) {}
		public void uiCharacteristicForService(BluetoothGatt gatt, BluetoothDevice device,
				BluetoothGattService service, List chars) {}
		public void uiCharacteristicsDetails(BluetoothGatt gatt, BluetoothDevice device,
				BluetoothGattService service, BluetoothGattCharacteristic characteristic) {}
		public void uiNewValueForCharacteristic(BluetoothGatt gatt, BluetoothDevice device,
				BluetoothGattService service, BluetoothGattCharacteristic ch, String strValue, int intValue,
				byte[] rawValue, String timestamp) {}
		public void uiGotNotification(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
				BluetoothGattCharacteristic characteristic) {}
		public void uiSuccessfulWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
				BluetoothGattCharacteristic ch, String description) {}
		public void uiFailedWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
				BluetoothGattCharacteristic ch, String description) {}
		public void uiNewRssiAvailable(BluetoothGatt gatt, BluetoothDevice device, int rssi) {}
	}
}
