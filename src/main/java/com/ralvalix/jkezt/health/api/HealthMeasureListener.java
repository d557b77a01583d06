/*
 * Demo measurement listener that writes each event into the activity's contentView, replacing the
 * earlier text so that only the latest event shows. Results appear as type, state and result
 * joined by spaces, each through its string form.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * Demo 的测量监听：把状态和数据显示在 contentView
 */
final class HealthMeasureListener implements BluetoothMeasureListener {
	final HealthDemoActivity activity;

	HealthMeasureListener(HealthDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.contentView.setText("蓝牙已断开");
	}

	@Override
	public final void onDeviceConnected(BluetoothDevice device) {
		// String concatenation turns a null device name into the text "null" rather than failing.
		activity.contentView.setText("找到设备：" + device.getName());
	}

	@Override
	public final void onMeasureResult(HealthMeasureType type, HealthMeasureState state, Object result) {
		// A null result also prints as "null"; all three values use their toString output.
		activity.contentView.setText(type + " " + state + " " + result);
	}

	@Override
	public final void onDeviceDisconnected(BluetoothDevice device) {
		activity.contentView.setText("设备已连接");
	}
}
