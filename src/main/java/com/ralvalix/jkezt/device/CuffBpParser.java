/*
 * Decodes cuff blood pressure notifications whose second byte is 0xFF and writes them into one
 * reused BTBpData. The first three or four bytes pick a start, live pressure, result or error
 * frame. The object is created only there or in the exception handler, so until such a frame
 * arrives parse returns null.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBpData;

public final class CuffBpParser extends BluetoothBase {

	/**
	 * Returns a new zero-length array on each call.
	 */
	public static byte[] createEmptyCommand() {
		byte[] cmd = new byte[] {};
		return cmd;
	}

	public static byte[] createEmptyPacket() {
		byte[] wPacket = new byte[] {};
		return wPacket;
	}

	private BTBpData bpData = null;

	public final BTBpData parse(byte[] value) {
		try {
			if ((byte) 0xFF == value[1]) {
				if (null == bpData) {
					bpData = new BTBpData();
				}
				if (0x04 == value[0] && (byte) 0xFF == value[1] && (byte) 0xB0 == value[2] && (byte) 0xB3 == value[3]) {
					bpData.setMeasureState(0);
				} else if (0x06 == value[0] && (byte) 0xFF == value[1] && (byte) 0xB7 == value[2]) {
					// Live cuff pressure goes into status, masked to 0..255, so 0xC8 reads as 200.
					int p = value[4] & 0xff;
					bpData.setMeasureState(1);
					bpData.setStatus(p);
					new StringBuilder("pressure:").append(p);
				} else if (0x08 == value[0] && (byte) 0xFF == value[1] && (byte) 0xB8 == value[2]) {
					// now we grab the three items from the received bytes and
					// convert them to ints
					int h = value[4] & 0xff;
					int l = value[5] & 0xff;
					int p = value[6] & 0xff;
					// Each value is one unsigned byte, so this frame cannot carry readings above
					// 255.
					bpData.setMeasureState(2);
					bpData.setSystolic(h);
					bpData.setDiastolic(l);
					bpData.setPulse(p);
					bpData.setMsgType(2);
					bpData.setFactory(1);
					bpData.setFacilityType(1);
					bpData.setVoiceType(1);
					bpData.setFacilityModel("1@0");
					new StringBuilder("Hret:").append(h);
					new StringBuilder("Lret:").append(l);
					new StringBuilder("Heart:").append(p);
				} else if (0x05 == value[0] && (byte) 0xFF == value[1] && (byte) 0xB9 == value[2]) {
					// Error frames pass the device's code from byte 3 through unchanged.
					int err = value[3] & 0xff;
					bpData.setMeasureState(3);
					bpData.setErrorCode(err);
					new StringBuilder("err:").append(err);
				}
			}
		} catch (Exception e) {
			// An exception, such as a frame shorter than the indexes read, can happen before the
			// object exists, so it is created here before state 100 is set.
			if (null == bpData) {
				bpData = new BTBpData();
			}
			bpData.setMeasureState(100);
		}
		return bpData;
	}
}
