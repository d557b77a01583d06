/*
 * Decodes blood pressure notifications that start with 0xAA 0x80 into one reused BTBpData, with
 * byte 5 as the message kind. 0x01 and 0x02 set measuring states, 0x06 carries the result and 0x07
 * an error. Frames with any other header return the object unchanged.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class BloodPressureParser2 extends BluetoothBase {
	private BTBpData bpData = null;

	public final BTBpData parse(byte[] value) {
		try {
			if (null == bpData) {
				bpData = new BTBpData();
			}
			// first byte: header
			if ((byte) 0xAA == value[0] && (byte) 0x80 == value[1]) {
				if (0x01 == value[5]) {
					bpData.setMeasureState(1);
				} else if (0x02 == value[5]) {
					bpData.setMeasureState(2);
				} else if (0x06 == value[5]) {
					// Systolic, diastolic and pulse each take two bytes, combined by
					// NumberUtils.bytesToInt.
					int h = NumberUtils.bytesToInt(value[13], value[14]);
					int l = NumberUtils.bytesToInt(value[15], value[16]);
					int p = NumberUtils.bytesToInt(value[17], value[18]);
					bpData.setMeasureState(0);
					bpData.setSystolic(h);
					bpData.setDiastolic(l);
					bpData.setPulse(p);
					bpData.setMsgType(2);
					bpData.setFactory(2);
					bpData.setFacilityType(1);
					bpData.setVoiceType(2);
					bpData.setFacilityModel("2@0");
					new StringBuilder("Hret:").append(h);
					new StringBuilder("Lret:").append(l);
					new StringBuilder("Heart:").append(p);
				} else if (0x07 == value[5]) {
					bpData.setMeasureState(3);
					// Device error bytes 2, 4, 6 and 7 become codes 1 to 4, and any other value
					// becomes 5.
					if (2 == value[6]) {
						bpData.setErrorCode(1);
					} else if (4 == value[6]) {
						bpData.setErrorCode(2);
					} else if (6 == value[6]) {
						bpData.setErrorCode(3);
					} else if (7 == value[6]) {
						bpData.setErrorCode(4);
					} else {
						bpData.setErrorCode(5);
					}
				}
			}
		} catch (Exception e) {
			// An exception, such as a frame too short for the indexes read, sets state 10 and
			// leaves the fields already set.
			bpData.setMeasureState(10);
		}
		return bpData;
	}

}
