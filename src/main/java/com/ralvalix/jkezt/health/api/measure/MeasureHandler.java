/*
 * Android Handler that unpacks a MeasureMessage and calls its listener with a state picked from
 * msg.what: 1 is MEASURING, 2 is NOMAL and 3 is ERROR. Other what values and a null callback are
 * ignored.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.health.utils.HealthMeasureState;

final class MeasureHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The cast assumes every message was built by MeasureMessenger.send; any other obj type
		// throws ClassCastException here.
		MeasureMessage message = (MeasureMessage) msg.obj;
		switch(msg.what) {
		case 1:
			if (null != message.callback) {
				message.callback.onMeasureResult(message.type, HealthMeasureState.MEASURING, message.data);
			}
			break;
		case 2:
			if (null != message.callback) {
				message.callback.onMeasureResult(message.type, HealthMeasureState.NOMAL, message.data);
			}
			break;
		case 3:
			if (null != message.callback) {
				message.callback.onMeasureResult(message.type, HealthMeasureState.ERROR, message.data);
			}
			break;
		}
	}
}
