/*
 * Parses two kinds of frames from one device. Blood pressure notifications each stand alone and
 * are keyed by their first byte. Blood sugar comes as a record dump collected in readbuf: a packet
 * starting with 1 sets recordNum, and a 0xFA 0x5A 0xF1 0xF2 packet restarts readbuf. Data packets
 * are then appended, and a 0xF5 0xA5 0xF5 0xF6 packet, once appended, reads the chosen record if
 * readbuf holds exactly 0x2E0 bytes. Each parser fills and returns its own reused object.
 */
package com.ralvalix.jkezt.device;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Formatter;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public final class MultiDeviceParser extends BluetoothBase {
	private BTBpData bpData = null;
	private BTBsData bsData = null;
	/**
	 * Dump bytes collected so far: replaced by a start packet and grown by append.
	 */
	private byte[] readbuf;
	/**
	 * Record chosen by the last packet starting with 1; zero until one arrives.
	 */
	private int recordNum = 0;

	/**
	 * One-byte command 0xA0, built fresh on each call.
	 */
	public static byte[] createRequestCommand() {
		byte[] requestCmd = new byte[] { (byte) 0xA0 };
		return requestCmd;
	}

	/**
	 * Concatenates data1 then data2 into a new array; a null data1 counts as empty, while data2
	 * must not be null.
	 */
	private static byte[] append(byte[] data1, byte[] data2) {
		if (null == data1) {
			data1 = new byte[0];
		}
		byte[] data = new byte[data1.length + data2.length];
		System.arraycopy(data1, 0, data, 0, data1.length);
		System.arraycopy(data2, 0, data, data1.length, data2.length);
		return data;
	}

	public final BTBpData parseBloodPressure(byte[] value) {
		try {
			if (null == bpData) {
				bpData = new BTBpData();
			}

			if (0x53 == value[0]) {
				bpData.setMeasureState(0);
			} else if (0x54 == value[0]) {
				bpData.setMeasureState(1);
			} else if (0x55 == value[0]) {
				// Byte 2 is shared between both pressures: s1 / 10 gives the systolic hundreds
				// and, because d1 is parsed from the same string ss, d1 % 10 gives the diastolic
				// hundreds. With s1 = 10, s2 = 30 and d2 = 80, h = 100 + 30 = 130 and l = 0 * 100
				// + 80 = 80.
				String ss = new Formatter().format("%02x", value[2]).toString();
				String sl = new Formatter().format("%02x", value[3]).toString();
				int s1 = NumberUtils.parseInt(ss);
				int s2 = NumberUtils.parseInt(sl);
				int h = s1 / 10 * 100 + s2;

				String ds = new Formatter().format("%02x", value[4]).toString();
				int d1 = NumberUtils.parseInt(ss);
				int d2 = NumberUtils.parseInt(ds);
				int l = (d1 % 10) * 100 + d2;
				int p = value[5] & 0xff;
				bpData.setMeasureState(2);
				bpData.setSystolic(h);
				bpData.setDiastolic(l);
				bpData.setPulse(p);
				bpData.setMsgType(2);
				bpData.setFactory(3);
				bpData.setFacilityType(1);
				bpData.setVoiceType(2);
				bpData.setFacilityModel("3@0");

				new StringBuilder("Hret:").append(h);
				new StringBuilder("Lret:").append(l);
				new StringBuilder("Heart:").append(p);
			} else if (0x56 == value[0]) {
				// Error frames carry their code in byte 1.
				int err = value[1] & 0xff;
				bpData.setMeasureState(3);
				bpData.setErrorCode(err);
				new StringBuilder("err:").append(err);
			} else if (0x67 == value[0]) {
				bpData.setMeasureState(4);
			}
		} catch (Exception e) {
			// An exception, such as a short frame, sets state 10 on the object created above.
			bpData.setMeasureState(10);
		}
		return bpData;
	}

	public final BTBsData parseBloodSugar(byte[] value) {
		if (null == bsData) {
			bsData = new BTBsData();
		}
		if (null == bsData) {
			bsData = new BTBsData();
		}
		String sugarAscii = "";
		if (null != value && value.length > 0) {
			StringBuilder stringBuilder = new StringBuilder(value.length);
			for (byte byteChar : value) {
				stringBuilder.append(String.format("%02X", byteChar));
			}
			sugarAscii += stringBuilder.toString();
		}

		new StringBuilder("mAsciiValue ").append(sugarAscii);
		if ((byte) 0xFA == value[0] && (byte) 0x5A == value[1] && (byte) 0xF1 == value[2] && (byte) 0xF2 == value[3]) {
			// A start packet replaces readbuf and drops any earlier dump.
			readbuf = value;
			bsData.setStatus(2);
		} else if ((byte) 0xF5 == value[0] && (byte) 0xA5 == value[1] && (byte) 0xF5 == value[2] && (byte) 0xF6 == value[3]) {
			// Appending stops only once readbuf is longer than 0x2E0 (736) bytes. A buffer of
			// exactly 736 still takes one more packet, after which the exact-length check below
			// fails and status 3 is returned until the next start packet.
			if (null == readbuf || readbuf.length <= 0x2E0) {
				readbuf = append(readbuf, value);
			}
			// Record numbers above 120 drop back by 120, and each record is 6 bytes after a 7-byte
			// offset: recordNum 2 gives index 19, and recordNum 125 gives record 5 and index 37.
			// The value comes from readbuf[index - 1] and readbuf[index].
			int record = (0x78 >= recordNum) ? recordNum : recordNum - 120;
			int index = record * 6 + 7;
			if (0x2E0 == readbuf.length && index - 1 >= 0 && index < readbuf.length) {
				float fValue = (float) (NumberUtils.bytesToInt(readbuf[index - 1], readbuf[index]) / 18.0);
				bsData.setStatus(0);
				bsData.setMsgType(2);
				bsData.setFactory(3);
				bsData.setFacilityType(1);
				bsData.setVoiceType(2);
				bsData.setFacilityModel("3@0");
				// The raw value is divided by 18.0 and rounded to one decimal, so 100 gives 5.555…
				// and is stored as 5.6. Locale.US keeps a dot as the decimal separator whatever
				// the default locale is.
				fValue = NumberUtils.parseFloat(String.format(Locale.US, "%.1f", fValue));
				bsData.setSugar(fValue);
			} else {
				bsData.setStatus(3);
			}
		} else if (1 == value[0]) {
			// Bytes 2 and 3 choose the record read later; the choice holds until another packet
			// starting with 1.
			recordNum = NumberUtils.bytesToInt(value[2], value[3]);
			new StringBuilder("recordNum... ").append(recordNum);
			bsData.setStatus(1);
		} else {
			// Any other packet counts as part of the dump and is appended under the same cap.
			if (null == readbuf || readbuf.length <= 0x2E0) {
				readbuf = append(readbuf, value);
			}
			bsData.setStatus(10);
			new StringBuilder("readbuf: ").append(value.length).append("  data: ").append(readbuf.length);
		}
		return bsData;
	}
}
