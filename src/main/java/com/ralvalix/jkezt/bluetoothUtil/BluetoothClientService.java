/*
 * Background service that owns the Bluetooth client state: the found-device list, the connect and
 * connected threads, the per-device parsers and the name filters. Apps drive it with command
 * broadcasts handled by ServiceCommandReceiver, while system discovery broadcasts reach
 * AdapterEventReceiver. Both worker threads report through ServiceHandler, which also parses
 * incoming packets. Results leave the service only as broadcasts.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.ralvalix.jkezt.device.AsciiSugarParser;
import com.ralvalix.jkezt.device.BloodPressureParser2;
import com.ralvalix.jkezt.device.BloodSugarParser;
import com.ralvalix.jkezt.device.BsDataParser;
import com.ralvalix.jkezt.device.CuffBpParser;
import com.ralvalix.jkezt.device.MeasureParser;
import com.ralvalix.jkezt.device.MultiDeviceParser;
import com.ralvalix.jkezt.device.ScaleParser;
import com.ralvalix.jkezt.device.SugarParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BluetoothClientService extends Service {

	public static BluetoothAdapter bluetoothAdapter = BluetoothAdapter
			.getDefaultAdapter();

	ConnectThread connectThread;
	ConnectedThread connectedThread;
	/**
	 * Set true once a scale reading has been parsed, which makes ServiceHandler skip further
	 * packets; a new connection success resets it.
	 */
	boolean scaleInProgress = false;

	/**
	 * Parsers are created lazily by ServiceHandler on the first packet of their kind and reused
	 * for every later packet of that kind.
	 */
	BloodSugarParser bloodSugarParser = null;
	MultiDeviceParser bpmParser = null;
	SugarParser sinocareParser = null;
	MeasureParser beneCheckParser = null;
	CuffBpParser fmdBloodPressureParser = null;

	BsDataParser yiChengParser = null;
	BloodPressureParser2 rbpParser = null;
	AsciiSugarParser carenovoParser = null;

	ScaleParser scaleParser = null;
	/**
	 * The latest packet received; cleared before each outgoing write.
	 */
	byte[] receivedBytes;

	/**
	 * Chosen by AdapterEventReceiver from AppState.deviceGroup when discovery finishes.
	 */
	String[] deviceNameFilter;
	public static String[] scaleDeviceNames = new String[] { "Fmd Human Scale",
			"Fmd Fat Scale" };
	public static String[] bloodPressureNames = new String[] { "Fmd Blood Pre", "BT-BPM", "RBP" };
	public static String[] bloodSugarNames = new String[] { "Fmd Blood Sugar", "Sinocare",
			"BeneCheck", "YiCheng", "Carenovo" };
	public static String[] allDeviceNames = new String[] { "Fmd Blood Sugar", "Sinocare",
			"BeneCheck", "YiCheng", "Carenovo", "Fmd Human Scale",
			"Fmd Fat Scale", "Fmd Blood Pre", "BT-BPM", "RBP" };

	/**
	 * Raw list of BluetoothDevice objects filled during discovery and cleared by each
	 * start-discovery command.
	 */
	List foundDevices = new ArrayList();

	private BroadcastReceiver commandReceiver = new ServiceCommandReceiver(
			this);

	private BroadcastReceiver adapterReceiver = new AdapterEventReceiver(
			this);

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new ServiceHandler(this);

	/**
	 * Wraps one Serializable value under the given key in a broadcast with the given action.
	 */
	final void broadcastSerializable(String action, String key,
									 Serializable value) {
		Intent intent = new Intent(action);
		Bundle bundle = new Bundle();
		bundle.putSerializable(key, value);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * Returns null because the service is only started, never bound; clients talk to it through
	 * broadcasts.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		if (null != connectThread) {
			// 连接线程非空，则关闭连接，并且将以前的连接线程清空！
			connectThread.cancel();
			connectThread = null;
		}
		if (null != connectedThread) {
			// 通信线程非空，则关闭连接，并且将以前的通信线程清空！
			connectedThread.close2();
			connectedThread = null;
		}

		IntentFilter systemIntentFilter = new IntentFilter();
		systemIntentFilter
				.addAction(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		systemIntentFilter
				.addAction(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		systemIntentFilter
				.addAction(android.bluetooth.BluetoothDevice.ACTION_FOUND);

		IntentFilter applicationIntentFilter = new IntentFilter();
		applicationIntentFilter.addAction("ACTION_START_DISCOVERY");
		applicationIntentFilter.addAction("ACTION_CANCEL_DISCOVERY");
		applicationIntentFilter.addAction("ACTION_SELECTED_DEVICE");
		applicationIntentFilter.addAction("ACTION_STOP_SERVICE");
		applicationIntentFilter.addAction("ACTION_DATA_TO_SERVICE");

		// Registering here ties both receivers to the service's life; onDestroy unregisters them.
		registerReceiver(adapterReceiver, systemIntentFilter);
		registerReceiver(commandReceiver, applicationIntentFilter);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Closing the connect socket makes a pending connect fail, so the connect thread reports
		// an error.
		if (null != connectThread) {
			// 如果线程非空，则关闭连接
			connectThread.cancel();
		}
		if (null != connectedThread) {
			// 如果线程非空，则停止通信线程
			connectedThread.running = false;
		}
		if (adapterReceiver != null) {
			unregisterReceiver(adapterReceiver);
		}
		if (commandReceiver != null) {
			unregisterReceiver(commandReceiver);
		}
		super.onDestroy();
	}

}
