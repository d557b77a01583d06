/*
 * Decodes blood sugar notifications that begin with 0x53 0x4E into one reused BTBsData, storing
 * the outcome as a status number. Bytes 2 to 5 tell a status frame, a reading and an error frame
 * apart. The checks run in order and the first match wins, so a frame matching none returns the
 * object unchanged.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class SugarParser extends BluetoothBase {
	private BTBsData sugarData = null;

	public static String describeStatus(BTBsData bsData) {
		String ret = "";

		if (2 == bsData.getStatus()) {
			ret = "";
		} else if (3 == bsData.getStatus()) {
			ret = "";
		} else if (4 == bsData.getStatus()) {
			ret = "";
		} else if (5 == bsData.getStatus()) {
			ret = "";
		} else if (6 == bsData.getStatus()) {
			ret = "";
		} else if (7 == bsData.getStatus()) {
			ret = "";
		} else if (8 == bsData.getStatus()) {
			ret = "";
		}

		return ret;
	}

	public final BTBsData parse(byte[] value) {
		if (null == sugarData) {
			sugarData = new BTBsData();
		}
		// Apart from the header, only byte 5 is checked here, so any frame with 0x0A there becomes
		// status 1 before the narrower checks run.
		if (0x53 == value[0] && 0x4E == value[1] && 0x0A == value[5]) {
			sugarData.setStatus(1);
		} else if (0x53 == value[0] && 0x4E == value[1] && 0x06 == value[2] && 0x00 == value[3] && 0x04 == value[4] && 0x03 == value[5]) {
			sugarData.setStatus(6);
		} else if (0x53 == value[0] && 0x4E == value[1] && 0x0E == value[2] && 0x04 == value[5]) {
			sugarData.setStatus(0);
			sugarData.setMsgType(2);
			sugarData.setFactory(5);
			sugarData.setFacilityType(1);
			sugarData.setVoiceType(2);
			sugarData.setFacilityModel("5@0");

			// Bytes 11 and 12 hold tenths and are rounded to one decimal: a raw 56 gives 5.6.
			float fValue = (float) (NumberUtils.bytesToInt(value[11], value[12]) / 10.0);
			sugarData.setSugar(NumberUtils.parseFloat(NumberUtils.formatOneDecimal(fValue)));
		} else if (0x53 == value[0] && 0x4E == value[1] && 0x02 == value[5]) {
			// Error frames use bytes 6 and 7: 00 01, 00 02 and 00 03 give statuses 2 to 4, 01 01
			// gives 5 and 01 02 gives 7, and any other pair keeps the previous status.
			if (0x00 == value[6] && 0x01 == value[7]) {
				sugarData.setStatus(2);
			} else if (0x00 == value[6] && 0x02 == value[7]) {
				sugarData.setStatus(3);
			} else if (0x00 == value[6] && 0x03 == value[7]) {
				sugarData.setStatus(4);
			} else if (0x01 == value[6] && 0x01 == value[7]) {
				sugarData.setStatus(5);
			} else if (0x01 == value[6] && 0x02 == value[7]) {
				sugarData.setStatus(7);
			}
		} else if (0x53 == value[0] && 0x4E == value[1] && 0x06 == value[2] && 0x04 == value[4] && 0x0B == value[5]) {
			// Requires 0x06 in byte 2, 0x04 in byte 4 and 0x0B in byte 5; byte 3 is not checked.
			sugarData.setStatus(8);
		}
		return sugarData;
	}
}
