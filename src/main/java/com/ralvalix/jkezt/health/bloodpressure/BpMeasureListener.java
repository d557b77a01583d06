/*
 * Relays Bluetooth blood-pressure events to BpMain. A normal result is passed to
 * BpMain.onMeasureResult. A measuring state starts the in-progress display. An error stops the
 * measurement, shows an error label and toasts the device's message. A disconnect stores the
 * device, resets every result field and returns the gauge pointer to zero. The start and connect
 * callbacks do nothing.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.widget.Toast;

import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class BpMeasureListener implements BluetoothMeasureListener {

	final BpMain owner;

	BpMeasureListener(BpMain owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onDeviceConnected(BluetoothDevice device) {// 设备已连接

	}

	@Override
	public final void onMeasureResult(HealthMeasureType type, HealthMeasureState state, Object data) {
		// The cast runs before the state is checked, so the data for every state, errors included,
		// must be a BTBpData.
		BTBpData bloodPressureDto = (BTBpData) data;
		// States other than the three handled below have no effect.
		if (state == HealthMeasureState.NOMAL) {
			BpMain.onMeasureResult(owner, bloodPressureDto);

		} else if (state == HealthMeasureState.ERROR) {
			BpMain.onMeasureStopped(owner);
			BpViewHelper.setLabel(owner.resultText, "错误");
			Toast.makeText(owner, bloodPressureDto.getErrorMessage(), Toast.LENGTH_SHORT).show();
		} else if (state == HealthMeasureState.MEASURING) {
			BpMain.onMeasureStarting(owner);
		}
	}

	@Override
	public final void onDeviceDisconnected(BluetoothDevice device) {
		// Every result field goes back to the black "--" placeholder and the pointer back to 0, so
		// no reading from the lost device stays on screen.
		owner.bluetoothDevice = device;
		owner.resultText.setText("--");
		owner.resultText.setTextColor(Color.rgb(0, 0, 0));
		owner.timeText.setText("");
		owner.pcpResultText.setText("--");
		owner.pcpResultText.setTextColor(Color.rgb(0, 0, 0));
		owner.pdpResultText.setText("--");
		owner.pdpResultText.setTextColor(Color.rgb(0, 0, 0));
		owner.pmResultText.setText("--");
		owner.pmResultText.setTextColor(Color.rgb(0, 0, 0));
		BpMain.onMeasureStopped(owner);
		BpLevelView.rotateArrowTo(owner.pointerImage, 0.0F);
	}
}
