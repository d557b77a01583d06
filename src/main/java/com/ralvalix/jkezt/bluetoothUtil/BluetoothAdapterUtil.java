/*
 * Process-wide Bluetooth helpers: the default adapter, the UUID used to open sockets, and a byte
 * buffer queued here for ServiceCommandReceiver to write on ACTION_DATA_TO_SERVICE.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

public final class BluetoothAdapterUtil
{

	public static byte[] pendingData;

	public static BluetoothAdapter adapter = BluetoothAdapter
			.getDefaultAdapter();

	// 常规蓝牙通信的UUID是不变的 0x1101~这种形式
	public static UUID serviceUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public static void enableAdapter()
	{
		// No-op without an adapter or when it is already on.
		if ((adapter != null) && (!adapter.isEnabled()))
		{
			adapter.enable();
		}
	}
	
	
	public static void setPendingData(byte[] pendingData) {
		BluetoothAdapterUtil.pendingData = pendingData;
	}
	
	


	public static void disableAdapter()
	{
		if ((adapter != null))
		{
			adapter.disable();
		}
	}

}
