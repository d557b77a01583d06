/*
 * Rebuilds a blood sugar reading that comes in as ASCII text over several notifications. Each
 * packet's bytes become characters that either extend or replace buffer, depending on receiving,
 * and the whole buffer is decoded with NumberUtils.hexToBytes. A buffer of four characters or
 * fewer returns null so the next packet is appended. Otherwise the header 0xAA 0x09 and the buffer
 * length decide the frame, and one reused BTBsData is filled and returned.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class AsciiSugarParser extends BluetoothBase {
	private BTBsData data = null;

	private boolean receiving = false;
	private String buffer;
	/**
	 * Set by the first 0x11 reading frame and cleared by a 0x10 frame, so a repeated reading is
	 * dropped until a 0x10 frame arrives.
	 */
	private boolean headerSeen = false;

	public final BTBsData parse(byte[] value) {
		if (null == data) {
			data = new BTBsData();
		}
		int len = value.length;
		String sugarAscii = "";
		for (int i = 0; i < len; i++) {
			sugarAscii += (char) value[i];
		}
		// check if we're already receiving packets
		if (receiving) {
			buffer += sugarAscii;
		} else {
			buffer = sugarAscii;
		}
		byte[] sb = NumberUtils.hexToBytes(buffer);
		new StringBuilder("mAsciiValue ").append(sugarAscii);

		if (4 >= buffer.length()) {
			receiving = true;
			// wait for more data
			return null;
		} else if ((byte) 0xaa == sb[0] && 0x09 == sb[1]) {
			if (0x10 == sb[2] && 20 == buffer.length()) {
				buffer = "";
				receiving = true;
				headerSeen = false;
				data.setStatus(1);
			} else if (0x11 == sb[2] && 42 == buffer.length()) {
				if (true == headerSeen) {
					buffer = "";
					return null;
				}
				headerSeen = true;
				data.setStatus(0);
				data.setMsgType(2);
				data.setFactory(10);
				data.setFacilityType(1);
				data.setVoiceType(1);
				data.setFacilityModel("10@0");
				// Bytes 12 and 13 form a big-endian count of tenths: 0x01 0x2C is 300, which gives
				// 30.0.
				int iValue = ((sb[12] & 0xff) << 8) | (sb[13] & 0xff);
				float fValue = iValue / 10.0f;
				fValue = NumberUtils.parseFloat(String.valueOf(fValue));
				// Above 30.0 gives status 3 and below 1.0 gives status 4; 30.0 itself keeps the
				// status 0 set above.
				if (fValue > 30.0d) {
					data.setStatus(3);
				} else if (fValue < 1.0d) {
					data.setStatus(4);
				}
				new StringBuilder("").append(fValue);
				data.setSugar(fValue);
				buffer = "";
				receiving = false;
			} else {
				// Any other frame with this header is incomplete or unknown, and receiving keeps
				// its value, so a short buffer keeps growing with the next packet.
				data.setStatus(2);
				// 超长的帧不再拼接，下一包重新开始
				if (buffer.length() > 42) {
					receiving = false;
				}
			}
		} else {
			data.setStatus(100);
			receiving = false;
		}
		return data;
	}
}
