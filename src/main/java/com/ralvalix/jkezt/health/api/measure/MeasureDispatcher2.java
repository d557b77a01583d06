/*
 * Routes Bluetooth blood pressure and blood sugar readings to a listener and to the uploader. A
 * blood pressure reading arrives twice: state 1 arms a three-second timeout, and state 2 cancels
 * it and is uploaded. If state 2 comes too late, MeasureTimeoutTask posts to the shared handler
 * and MeasureErrorHandler reports an error on the stored reading, so these static fields track one
 * blood pressure measurement at a time.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.ralvalix.jkezt.health.api.upload.DataUploader;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

import java.util.Timer;

public final class MeasureDispatcher2 {
	
	static BluetoothMeasureListener measureListener;
	static BTBpData currentBpData;
	static Timer timeoutTimer = null;
	/**
	 * Messages posted here from the timer thread are handled on the looper this handler was
	 * created with, not on the timer thread.
	 */
	@SuppressLint("HandlerLeak")
	static Handler handler = new MeasureErrorHandler();
	
	
	public static void measureBloodPressure(Context context, BTBpData data, BluetoothMeasureListener listener){
		measureListener = listener;
		currentBpData = data;
		if(data.getMeasureState() == 1){ 
			/*蓝牙测量，第一次进入*/
			MeasureMessenger.send(1, HealthMeasureType.BTBPTYPE, data, listener);
			if(timeoutTimer != null){
				timeoutTimer.cancel();
			}
			timeoutTimer = new Timer(true);
			MeasureTimeoutTask task = new MeasureTimeoutTask();
			timeoutTimer.schedule(task, 3000);
		}else if(data.getMeasureState() == 2){
			/*蓝牙测量完毕后，第二次进入*/
			if(timeoutTimer != null){
				timeoutTimer.cancel();
			}
			MeasureMessenger.send(2, HealthMeasureType.BTBPTYPE, data, listener);
			DataUploader.uploadBpData(context, data);
		}
	}

	/**
	 * Status 0 is sent with code 2 and uploaded. Statuses 1 and 2 get a below-1.1 or above-33.3
	 * mmol/L error text and are sent with code 3, with no upload. Any other status is dropped.
	 */
	public static void measureBloodSugar(Context context, BTBsData data, BluetoothMeasureListener listener){
		if(data.getStatus() == 0){//血糖正常
			MeasureMessenger.send(2, HealthMeasureType.BTBSTYPE, data, listener);
			DataUploader.uploadBdsData(context, data);
		}else if(data.getStatus() == 1){
			data.setErrorMessage("血糖浓度低于1.1mmol/L");
			MeasureMessenger.send(3, HealthMeasureType.BTBSTYPE, data, listener);
		}else if(data.getStatus() == 2){
			data.setErrorMessage("血糖浓度高于33.3mmol/L");
			MeasureMessenger.send(3, HealthMeasureType.BTBSTYPE, data, listener);
		}
	}
}
