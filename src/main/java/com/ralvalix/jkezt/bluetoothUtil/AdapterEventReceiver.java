/*
 * Relays the adapter's system discovery broadcasts to the rest of the app as its own actions. It
 * also collects each discovered device into the service's shared foundDevices list, which the
 * start command clears. When discovery finishes, it checks whether any found device matches the
 * name filter for the current AppState.deviceGroup, and broadcasts ACTION_NOT_FOUND_DEVICE when
 * none does.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvalix.jkezt.calc.AppState;

final class AdapterEventReceiver extends BroadcastReceiver
{
	/**
	 * The owning service, whose device list, name arrays and sendBroadcast are used for every
	 * event.
	 */
	final BluetoothClientService service;

	AdapterEventReceiver(BluetoothClientService adapterReceiver)
	{
		super();
		this.service = adapterReceiver;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// 检测蓝牙搜索开始广播
		if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action))
		{
			Intent discoveryStartedIntent = new Intent("ACTION_ACTION_DISCOVERY_STARTED");
			service.sendBroadcast(discoveryStartedIntent);
		}
		// 检测是否发现新设备
		else if (BluetoothDevice.ACTION_FOUND.equals(action))
		{
			// 从intent对象取得发现的蓝牙设备
			BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// A device reported more than once is added again; each entry is counted on its own
			// below, so the comparison with size() still holds.
			service.foundDevices.add(device); // 将其保存起来
			Intent deviceFoundIntent = new Intent("ACTION_FOUND_DEVICE");
			deviceFoundIntent.putExtra("DEVICE", device); // 将新发现的蓝牙设备放入广播
			service.sendBroadcast(deviceFoundIntent);
			}

		else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
		{
			if(service.foundDevices.isEmpty())
			{
				Intent notFound = new Intent("ACTION_NOT_FOUND_DEVICE");
				service.sendBroadcast(notFound);
			}
			else
			{
				// The not-found check runs only once the adapter reports it is no longer
				// discovering, or when there is no adapter at all.
				boolean bDiscover = false;
				if((BluetoothClientService.bluetoothAdapter != null))
				{
					bDiscover = BluetoothClientService.bluetoothAdapter.isDiscovering();
				}
				if(!bDiscover)
				{
					int notFoundCnt = 0; //没有找到的设备数量
					//判断是否是要找的设备
					for (int i = 0; i < service.foundDevices.size(); i++){						
						String name = ((BluetoothDevice) service.foundDevices.get(i)).getName();
						if(name == null){
							notFoundCnt++;
						} else {
							
							// Groups 0 and 1 use the scale names, 2 blood pressure, 3 blood sugar
							// and 4 all names; any other group keeps the filter left from before.
							if (0 == AppState.deviceGroup || 1 == AppState.deviceGroup) {							
								service.deviceNameFilter = service.scaleDeviceNames;
							} else if (2 == AppState.deviceGroup) {
								service.deviceNameFilter = service.bloodPressureNames;
							} else if (3 == AppState.deviceGroup) {
								service.deviceNameFilter = service.bloodSugarNames;
							} else if (4 == AppState.deviceGroup) {
								service.deviceNameFilter = service.allDeviceNames;
							}

							boolean bFound = false;
							for (int j = 0; j < service.deviceNameFilter.length; j++) {
								if(name.contains(service.deviceNameFilter[j])){
									bFound = true;
									break;
								}
							}			
							
							//名称不匹配则计数
	                    	if(!bFound){
	                    		notFoundCnt++;
	                    	}																	
						}
					}					
					
					// Example: three devices in group 2 named "RBP-01", null and "Phone" give a
					// count of 2, which differs from 3, so nothing is sent.
					if(notFoundCnt == service.foundDevices.size()){
						Intent notFound = new Intent("ACTION_NOT_FOUND_DEVICE");
						service.sendBroadcast(notFound);
					}
				}
				new StringBuilder("bDiscover ").append(bDiscover);
			}
		}
		
		
		
	}
}
