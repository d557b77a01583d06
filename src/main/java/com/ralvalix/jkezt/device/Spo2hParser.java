/*
 * Decodes pulse oximeter notifications with header 0xAA 0x55 and type 0x0F into one SPO2HData.
 * Byte 4 picks a measurement frame (1), a probe-removed frame (3) or a probe-fault frame (4). The
 * static resetPending flag, shared by all instances, makes parse start a new object and is cleared
 * only by a measurement frame. The status code that a 3 or 4 frame writes is turned into text by a
 * later measurement frame, and every call stamps the current local time.
 */
package com.ralvalix.jkezt.device;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.jkezt.bluetooth.ble.BleWrapper;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class Spo2hParser {

	private SPO2HData spo2Data;
	private static boolean resetPending = false;
	private static boolean probeRemoved = false;
	private static boolean probeFault = false;

	/**
	 * Writes a zero-length array to the given characteristic through BleWrapper.
	 */
	public static void writeEmptyData(BleWrapper device, BluetoothGattCharacteristic characteristic) {
		byte[] resetCommand = new byte[] {};
		device.writeDataToCharacteristic(characteristic, resetCommand);
	}

	/**
	 * Makes the following parse calls start from a new SPO2HData until a measurement frame clears
	 * the flag.
	 */
	public static void setResetPending(boolean b) {
		resetPending = true;
	}

	public static String getStatusText(String statusCode) {
		if (null == statusCode) {
			return "";
		}
		if (statusCode.equals("0")) {
			return "";
		} else if (statusCode.equals("1")) {
			return "";
		} else if (statusCode.equals("0")) {
			return "";
		}
		return "";
	}

	/**
	 * Code "1" maps to a message for a detached probe with no finger inserted, and "3" to one for
	 * a probe fault or misuse. Any other code returns the four-letter string "null", not a null
	 * reference.
	 */
	public static String getProbeError(String statusCode) {
		if (null == statusCode) {
			return "";
		}
		if (statusCode.equals("1")) {
			return "探头脱落，手指未插入！";
		} else if (statusCode.equals("3")) {
			return "探头故障或使用不当！";
		} else {
			return "null";
		}
	}

	public final SPO2HData parse(byte[] data) {
		if (null == spo2Data) {
			spo2Data = new SPO2HData();
		}
		// While the flag stays set, each frame that is not a measurement also gets a new object.
		if (resetPending) {
			spo2Data = new SPO2HData();
		}
		// first byte: header
		if (data[0] == (byte) 0xAA && data[1] == (byte) 0x55) {
			if (data[2] == (byte) 0x0f) {
				if (data[4] == 1) {
					spo2Data.setPulse("" + (data[5] & 0xff));

					// Duration passes byte 7 first and then byte 6 to bytesToInt.
					int duration = NumberUtils.bytesToInt(data[7], data[6]);
					spo2Data.setDuration(duration + "");
					spo2Data.setSpo2("" + (data[8] & 0xff));
					// The top two bits of byte 9 give waveform 0, 1 or 2; 0xC0 keeps the default
					// 3.
					byte flag = (byte) (data[9] & 0xC0);
					int wave = 3;
					switch (flag) {
					case 0x00:
						wave = 0;
						break;
					case (byte) 0x40:
						wave = 1;
						break;
					case (byte) 0x80:
						wave = 2;
						break;
					}
					spo2Data.setWaveform(wave + "");
					// The low six bits give a gain only when none of them is set or exactly one of
					// 0x02 to 0x20 is: 0x08 gives 3, while 0x01 or 0x06 keep the default 6.
					flag = (byte) (data[9] & 0x3F);
					int gain = 6;
					switch (flag) {
					case 0x00:
						gain = 0;
						break;
					case 0x02:
						gain = 1;
						break;
					case 0x04:
						gain = 2;
						break;
					case 0x08:
						gain = 3;
						break;
					case 0x10:
						gain = 4;
						break;
					case 0x20:
						gain = 5;
						break;
					}
					spo2Data.setGain(gain + "");
					// Uses the status code left by an earlier probe frame, because this frame does
					// not change it.
					spo2Data.setStatusText(getProbeError(spo2Data.getStatusCode()));
					// Signal is the low five bits of byte 10 as a percent of 32: 16 gives 50 and
					// 31 gives 96.
					flag = (byte) ((data[10] & 0x1F) & 0xff);
					int signal = (int) (flag / 32.0f * 100.0f);
					spo2Data.setSignal(signal + "");

					// The probe counts as on when any bit of 0x2F is set in byte 10, and that mask
					// shares bits 0x01 to 0x08 with the signal field.
					flag = (byte) ((data[10] & 0x2F) & 0xff);
					boolean bProbe = flag != 0x00;
					spo2Data.setProbeOn(bProbe);
					spo2Data.setDescription("");
					spo2Data.setCommMode(2);
					spo2Data.setFac(16);
					spo2Data.setMeaMode(1);
					spo2Data.setRealRec(2);
					spo2Data.setProductMode("16@0");
					resetPending = false;
				}
				if (data[4] == 3) {
					probeRemoved = true;
					spo2Data.setStatusCode("1");
				}
				if (data[4] == 4) {
					probeFault = true;
					spo2Data.setStatusCode("3");
				}
			}
		}
		// The time is set on every call, even for frames that matched nothing, and uses the
		// default time zone.
		Date date = new Date();
		spo2Data.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
		return spo2Data;
	}
}
