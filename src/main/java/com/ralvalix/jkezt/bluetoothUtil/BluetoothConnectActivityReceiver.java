/*
 * Answers system pairing requests for known meters through BluetoothPairUtil reflection. It sets a
 * PIN chosen from the device name, bonds, and then cancels the user PIN prompt.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

	String tag = "BluetoothConnectActivityReceiver";
	String temppin = "0";

	@SuppressWarnings("unused")
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			// The steps run in order (PIN, then bond, then cancelling the prompt), and any
			// exception stops the remaining steps.
			try {
				// Names are matched by substring; a device with no name throws here and is caught
				// below, and unknown names return without pairing.
				if (device.getName().contains("Fmd Blood Pre")
						|| device.getName().contains("Fmd Blood Sugar")
						|| device.getName().contains("Fmd Human Scale")
						|| device.getName().contains("Fmd Fat Scale")
						|| device.getName().contains("BT-BPM")
						|| device.getName().contains("BT-BGM")
						|| device.getName().contains("RBP"))
				{
					BluetoothPairUtil.setPin(device.getClass(), device, "0000");
				} else if (device.getName().contains("Sinocare")
						|| device.getName().contains("BeneCheck")
						|| device.getName().contains("YiCheng")) {
					BluetoothPairUtil.setPin(device.getClass(), device, "1234");
				} else {
					return;
				}

				//配对
				BluetoothPairUtil.createBond(device.getClass(), device);
				//取消用户输入
				BluetoothPairUtil.cancelPairingUserInput(device.getClass(),device);
			} catch (Exception e) {
				e.printStackTrace();
				String info = e.toString();
			}

		}
	}

}
