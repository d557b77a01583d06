/*
 * Receives Bluetooth measurement events for CholMain. onStart resets the cholesterol parser, and
 * cholesterol results go to handleMeasureResult. The disconnect callback stores the device and
 * resets every result view to placeholder text in black. Measurements of other types are ignored.
 */
package com.ralvalix.jkezt.health.chol;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.ralvalix.jkezt.device.CholesterolParser;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class HealthDeviceListener implements BluetoothMeasureListener
{
	final CholMain main;
	
	HealthDeviceListener(CholMain main)
	{
		this.main = main;
	}
	@Override
	public void onStart()
	{
		CholesterolParser.reset();
	}
	@Override
	public void onDeviceConnected(BluetoothDevice device)
	{
	}

	@Override
	public void onMeasureResult(HealthMeasureType msg,
			HealthMeasureState state, Object data)
	{
		new StringBuilder("onHealthDeviceReceiveData state:").append(state);
		// Only cholesterol measurements are handled; the cast assumes data is a BTCholData for
		// this type.
		if (msg == HealthMeasureType.BTCHOLTYPE)
		{
			BTCholData tld = (BTCholData) data;
			// On error the payload is dropped and null is passed instead.
			if (state == HealthMeasureState.ERROR)
			{
				main.handleMeasureResult(null);
			}
			else
			{
				main.handleMeasureResult(tld);
			}
		}
	}
	@Override
	public void onDeviceDisconnected(BluetoothDevice device)
	{
		main.device = device;
		main.resultText.setText("连接成功，等待测量");
		main.resultText.setTextSize(15);
		main.resultText.setTextColor(Color.BLACK);
		main.unitText.setText("");
		main.stateText.setText("");
		main.targetText.setText("");
		
		// Each panel metric goes back to "--" in black, so no earlier reading stays on screen.
		main.tcText.setText("--");
		main.tcText.setTextColor(Color.rgb(0,0,0));
		main.hdlText.setText("--");
		main.hdlText.setTextColor(Color.rgb(0,0,0));
		main.ldlText.setText("--");
		main.ldlText.setTextColor(Color.rgb(0,0,0));
		main.trigText.setText("--");	
		main.trigText.setTextColor(Color.rgb(0,0,0));
		main.dangerousText.setText("--");
		main.dangerousText.setTextColor(Color.rgb(0,0,0));
		main.timeText.setText("");
	}
}
