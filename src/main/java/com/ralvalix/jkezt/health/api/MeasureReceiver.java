/*
 * Routes the service's broadcasts to the owning activity: a found device goes to selection, a
 * successful connect triggers the start command, any failure or disconnect clears the choice and
 * ends the measurement, and the three data actions each pass their serialized payload to
 * onPartialData.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收 BluetoothClientService 的广播
 */
final class MeasureReceiver extends BroadcastReceiver {
	final MeasureActivity activity;

	MeasureReceiver(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("ACTION_FOUND_DEVICE".equals(action)) {
			// The cast accepts null, and onDeviceFound returns early on a null device.
			activity.onDeviceFound((BluetoothDevice) intent.getParcelableExtra("DEVICE"));
		} else if ("ACTION_CONNECT_SUCCESS".equals(action)) {
			activity.sendStartCommand(activity.chosenDevice);
		} else if ("ACTION_NOT_FOUND_DEVICE".equals(action) || "ACTION_CONNECT_ERROR".equals(action)
				|| "ACTION_DISCONNECT".equals(action)) {
			// Clearing the choice first lets the next found device be accepted in a new attempt.
			activity.chosenDevice = null;
			activity.onMeasureFinished();
		} else if ("ACTION_DATA_TO_SCALE".equals(action)) {
			// Each data action uses its own extra key, but all three reach the same hook.
			activity.onPartialData(intent.getSerializableExtra("SCALEDATA"));
		} else if ("ACTION_DATA_TO_BP".equals(action)) {
			activity.onPartialData(intent.getSerializableExtra("BPDATA"));
		} else if ("ACTION_DATA_TO_BS".equals(action)) {
			activity.onPartialData(intent.getSerializableExtra("BSDATA"));
		}
	}
}
