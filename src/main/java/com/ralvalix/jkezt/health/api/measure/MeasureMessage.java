/*
 * Holder that carries a result, its measure type and its listener from MeasureMessenger.send to
 * MeasureHandler through Message.obj; all three fields are public and mutable.
 */
package com.ralvalix.jkezt.health.api.measure;

import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

public final class MeasureMessage {
	public Object data;
	public HealthMeasureType type;
	public BluetoothMeasureListener callback;

	public MeasureMessage(Object data, HealthMeasureType type, BluetoothMeasureListener callback) {
		this.data = data;
		this.type = type;
		this.callback = callback;
	}
}
