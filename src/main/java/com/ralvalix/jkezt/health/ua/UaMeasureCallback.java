/*
 * Bluetooth measurement listener for UaMain. It acts only on UA-type results that are no longer in
 * the measuring state: ERROR shows an error toast and NOMAL passes the result to
 * UaMain.onDeviceResult, while other states and types are ignored. A disconnect stores the device
 * and resets the result, unit, state and time views to their waiting text, with the pointer
 * rotated back to 0 degrees.
 */
package com.ralvalix.jkezt.health.ua;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * @ClassName: UaMeasureCallback 
 * @Description: TODO(UA测量回调) 
 */
final class UaMeasureCallback implements BluetoothMeasureListener {
	
	final UaMain activity;
	
	UaMeasureCallback(UaMain activity){
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {

	}

	@Override
	public final void onDeviceConnected(BluetoothDevice device) {

	}

	@Override
	public final void onMeasureResult(HealthMeasureType type, HealthMeasureState state, Object data) {
		new StringBuilder("onHealthDeviceReceiveData state:").append(state);
		
		if (type == HealthMeasureType.BTUATYPE) {
			// The cast relies on a UA-type result always carrying a BTUaData payload.
			BTUaData btData = (BTUaData) data;
			
			if (state != HealthMeasureState.MEASURING) {//未在测量中
		           if (state == HealthMeasureState.ERROR) {//测量错误
		        	   UaViewHelper.showErrorToast(activity, btData.getErrorMessage(), activity.resultView, activity.unitView);
		           }else if (state == HealthMeasureState.NOMAL) {//正常
		        	   UaMain.onDeviceResult(activity, btData);
		           }
			}
		}
	}
	@Override
	public final void onDeviceDisconnected(BluetoothDevice device) {
		activity.device = device;
		// 视图更新
		activity.resultView.setText("连接成功，等待测量");
		activity.resultView.setTextSize(15);
		activity.resultView.setTextColor(Color.BLACK);
		activity.targetView2.setText("");
		activity.stateView.setText("");
		activity.unitView.setText("");
		// The state text ends up as "--" in black; the empty text set just above is replaced.
		activity.stateView.setText("--");
		activity.stateView.setTextColor(Color.rgb(0, 0, 0));
		activity.timeView.setText("");
		AnimationHelper.rotateImage(activity.pointerView, 0f);
	}
}
