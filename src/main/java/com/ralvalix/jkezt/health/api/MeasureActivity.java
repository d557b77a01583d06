/*
 * Drives classic Bluetooth measuring through broadcasts. setupMeasure picks the device group in
 * AppState, starts BluetoothClientService and registers one receiver; the measurement itself then
 * starts with a delayed discovery command. MeasureReceiver calls back into onDeviceFound, which
 * picks the first device whose name fits the group and broadcasts the choice to the service.
 * Subclasses override the empty hooks to send start commands and receive data, and onDestroy
 * undoes the registration and stops the service.
 */
package com.ralvalix.jkezt.health.api;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothAdapterUtil;
import com.ralvalix.jkezt.bluetoothUtil.BluetoothClientService;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 经典蓝牙测量：启动 BluetoothClientService，向它发命令，接收它的广播，
 * 结果交给子类的回调（sendStartCommand、onDeviceChosen、onPartialData、onMeasureFinished）。
 */
public class MeasureActivity extends Activity {
	/**
	 * A single receiver instance, so the same object can later be unregistered.
	 */
	final MeasureReceiver measureReceiver = new MeasureReceiver(this);
	/**
	 * Guards against registering twice and against unregistering a receiver that was never
	 * registered.
	 */
	private boolean receiverRegistered = false;
	/** 选中的经典蓝牙设备 */
	BluetoothDevice chosenDevice;

	/** 经典蓝牙测量前的准备：设备分组、服务、广播接收 */
	protected void setupMeasure(HealthMeasureType type) {
		// Maps the type to AppState.deviceGroup, which later picks the name list: weight 0, scale
		// 1, blood pressure 2, blood sugar 3, anything else 4.
		if (type == HealthMeasureType.BTWEIGHTTYPE) {
			AppState.deviceGroup = 0;
		} else if (type == HealthMeasureType.BTSCALETYPE) {
			AppState.deviceGroup = 1;
		} else if (type == HealthMeasureType.BTBPTYPE) {
			AppState.deviceGroup = 2;
		} else if (type == HealthMeasureType.BTBSTYPE) {
			AppState.deviceGroup = 3;
		} else {
			AppState.deviceGroup = 4;
		}
		startService(new Intent(this, BluetoothClientService.class));
		// The actions listed below are the only ones MeasureReceiver handles.
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("ACTION_FOUND_DEVICE");
			filter.addAction("ACTION_NOT_FOUND_DEVICE");
			filter.addAction("ACTION_CONNECT_SUCCESS");
			filter.addAction("ACTION_CONNECT_ERROR");
			filter.addAction("ACTION_DISCONNECT");
			filter.addAction("ACTION_DATA_TO_SCALE");
			filter.addAction("ACTION_DATA_TO_BP");
			filter.addAction("ACTION_DATA_TO_BS");
			registerReceiver(measureReceiver, filter);
			receiverRegistered = true;
		}
	}

	/** 设置监听后开始测量：体重秤走经典蓝牙，其它先看能否用低功耗蓝牙 */
	protected void registerMeasureType(HealthMeasureType type, boolean single) {
		// Only a weight measurement with single false takes the classic path directly; every other
		// case goes through ensureBleReady.
		if (!single && type == HealthMeasureType.BTWEIGHTTYPE) {
			measureController();
		} else {
			ensureBleReady();
		}
	}

	/** 判断能否使用低功耗蓝牙，子类覆盖；默认经典蓝牙 */
	public void ensureBleReady() {
		connectDirectly();
	}

	/** 经典蓝牙：启动服务，稍后开始搜索设备 */
	protected void connectDirectly() {
		startService(new Intent(this, BluetoothClientService.class));
		// Handler() binds to the calling thread's looper; the 500 ms delay gives the just-started
		// service time to begin listening before discovery is asked for.
		new Handler().postDelayed(new MeasureCommandTask(this, "ACTION_START_DISCOVERY"), 500);
	}

	/** 体重秤测量：经典蓝牙连接 */
	protected void measureController() {
		connectDirectly();
	}

	protected void onWeightModeSelected() {
		AppState.deviceGroup = 0;
	}

	/** 体脂秤走低功耗蓝牙，停止经典蓝牙服务 */
	protected void onScaleModeSelected() {
		AppState.deviceGroup = 1;
		sendBroadcast(new Intent("ACTION_STOP_SERVICE"));
	}

	/** 向已连接的经典蓝牙设备写入命令 */
	protected void startWriteCommand(byte[] data, String type) {
		// The bytes are parked in BluetoothAdapterUtil first, since the broadcast carries no
		// payload; the type argument is not used.
		BluetoothAdapterUtil.setPendingData(data);
		sendBroadcast(new Intent("ACTION_DATA_TO_SERVICE"));
	}

	/** 设备连接成功后发送启动命令 */
	public void sendStartCommand(BluetoothDevice device) {
	}

	/** 选中了设备 */
	public BluetoothDevice onDeviceChosen(BluetoothDevice device) {
		return device;
	}

	/** 经典蓝牙服务解析出的数据 */
	public void onPartialData(Object data) {
	}

	/** 连接断开、连接失败或没找到设备 */
	public void onMeasureFinished() {
	}

	/** 搜索到设备：名称属于当前分组则连接 */
	final void onDeviceFound(BluetoothDevice device) {
		// Once a device is chosen, later hits are ignored until MeasureReceiver clears
		// chosenDevice; unnamed devices cannot be matched.
		if (chosenDevice != null || device == null || device.getName() == null) {
			return;
		}
		String[] names = BluetoothClientService.allDeviceNames;
		// Groups 0 and 1 share the scale name list; group 4, or any other value, keeps the full
		// list.
		if (0 == AppState.deviceGroup || 1 == AppState.deviceGroup) {
			names = BluetoothClientService.scaleDeviceNames;
		} else if (2 == AppState.deviceGroup) {
			names = BluetoothClientService.bloodPressureNames;
		} else if (3 == AppState.deviceGroup) {
			names = BluetoothClientService.bloodSugarNames;
		}
		for (String name : names) {
			// Substring match, and the first matching name wins: a device named "X-Scale-01"
			// matches the entry "Scale".
			if (device.getName().contains(name)) {
				chosenDevice = device;
				AppState.deviceName = device.getName();
				AppState.deviceAddress = device.getAddress();
				// Discovery is cancelled before the selection is broadcast, and onDeviceChosen may
				// substitute the device that is sent.
				sendBroadcast(new Intent("ACTION_CANCEL_DISCOVERY"));
				Intent intent = new Intent("ACTION_SELECTED_DEVICE");
				intent.putExtra("DEVICE", onDeviceChosen(device));
				sendBroadcast(intent);
				return;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The service is stopped only by an activity that registered the receiver.
		if (receiverRegistered) {
			unregisterReceiver(measureReceiver);
			receiverRegistered = false;
			sendBroadcast(new Intent("ACTION_STOP_SERVICE"));
		}
		super.onDestroy();
	}
}
