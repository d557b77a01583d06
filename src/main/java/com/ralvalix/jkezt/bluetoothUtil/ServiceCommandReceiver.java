/*
 * Runs the app's command broadcasts against the service: start or cancel discovery, connect to a
 * chosen device, stop the service, or write queued bytes to the open connection.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

final class ServiceCommandReceiver extends BroadcastReceiver 
{
	final BluetoothClientService service;

	ServiceCommandReceiver(BluetoothClientService service)
	{
		super();
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// 检测是否是开始搜索蓝牙设备命令
		if ("ACTION_START_DISCOVERY".equals(action))
		{
			// Clearing first lets the not-found check count only devices from this scan.
			service.foundDevices.clear();
			BluetoothAdapterUtil.enableAdapter(); // 启用蓝牙，延时1秒后开始搜索

			// The Handler is bound to the thread running onReceive, so the task runs there after
			// one second.
			new Handler().postDelayed(new StartDiscoveryTask(this), 1000L); 
		} else if ("ACTION_CANCEL_DISCOVERY".equals(action))
		{
			if (BluetoothClientService.bluetoothAdapter != null)
			{
				BluetoothClientService.bluetoothAdapter.cancelDiscovery();
			}
		} else if ("ACTION_SELECTED_DEVICE".equals(action))
		{
			// Expects the device under the same "DEVICE" key the found-device broadcast uses.
			BluetoothDevice device = (BluetoothDevice) intent.getExtras().get("DEVICE");
			new StringBuilder("connTrend device:").append(device);

			// 开始线程连接到选中蓝牙设备
			service.connectThread = new ConnectThread(service.messageHandler, device);
			service.connectThread.start();
		} else if ("ACTION_STOP_SERVICE".equals(action))
		{
			if (service.connectedThread != null)
			{
				service.connectedThread.running = false;
			}
			service.stopSelf();
		} else if ("ACTION_DATA_TO_SERVICE".equals(action))
		{  
		    if (service.connectedThread != null) {
		    	
		    	service.receivedBytes = null;
		    	// Writes whatever was last set with setPendingData, and only when a connection
		    	// exists.
		    	service.connectedThread.write2(BluetoothAdapterUtil.pendingData);
		    }
		    
		}
	}
}
