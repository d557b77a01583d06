/*
 * Turns a blood-pressure reading's measure state into listener messages, status changes for an
 * optional StatusCallback and an upload of successful readings. A shared static busy flag lets
 * only the first success or error through after a reset. Measuring updates (state 1) always pass,
 * and state 0 clears the flag and reports status 0.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.content.Context;

import com.ralvalix.jkezt.health.api.callback.StatusCallback;
import com.ralvalix.jkezt.health.api.upload.DataUploader;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 
 * @apiNote 血压测量结果处理类
 *
 */
public final class BpMeasureHandler {
	/**
	 * Shared by all calls: true once a success or error has been reported, and cleared only when a
	 * state-0 reading arrives.
	 */
	private static boolean busy = false;

	public static void handleBpMeasure(Context context, BTBpData data, BluetoothMeasureListener callback, StatusCallback statusCallback) {
		if (data.getMeasureState() == 0) { //重置状态
			busy = false;
			if (null != statusCallback) {
				statusCallback.onStatusChanged(0);
			}
		} else if (data.getMeasureState() == 1) {//正在测量
			MeasureMessenger.send(1, HealthMeasureType.BTBPTYPE, data, callback);
		} else if (data.getMeasureState() == 2) {//成功
			// A second success or error before the next state-0 reading is dropped without any
			// message or upload.
			if (!busy) {
				busy = true;
				MeasureMessenger.send(2, HealthMeasureType.BTBPTYPE, data, callback);
				if (null != statusCallback) {
					statusCallback.onStatusChanged(2);
				}
				// Runs after the success message is queued, so the listener is notified whether or
				// not the upload preconditions hold.
				DataUploader.uploadBpData(context, data);
			}
		} else if (data.getMeasureState() == 3) { //错误
			if (!busy) {
				busy = true;
				// Default text kept for any error code outside 0–4.
				String error = "错误，请重新测量";
				if (data.getErrorCode() == 0) {
					error = "测量不到有效脉搏";
				} else if (1 == data.getErrorCode()) {
					error = "气袋没绑好";
				} else if (2 == data.getErrorCode()) {
					error = "测量结果数据有误";
				} else if (3 == data.getErrorCode()) {
					error = "进入超压保护";
				} else if (4 == data.getErrorCode()) {
					error = "测量中干预过多";
				}
				data.setErrorMessage(error);
				// The status callback runs right away on the calling thread, while the error
				// message queued below reaches the listener later through MeasureHandler.
				if (null != statusCallback) {
					statusCallback.onStatusChanged(3);
				}
				MeasureMessenger.send(3,
						HealthMeasureType.BTBPTYPE, data, callback);
			}
		}
	}
}
