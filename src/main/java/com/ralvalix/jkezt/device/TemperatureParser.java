/*
 * Decodes thermometer frames written as ASCII characters into one reused BTTptData. A frame
 * starting "^00" has a mode in byte 3, '0' for skin temperature and '1' for temperature, then
 * numeric text from byte 4 with a unit letter second to last. reportError is checked first and, on
 * a match, records an error state and message instead of a reading. Otherwise parseTemperature
 * turns the text into Celsius.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Locale;

public final class TemperatureParser {
	private BTTptData bts;

	/**
	 * Returns true after setting state ERROR when byte 4 is '0' or '1', byte 6 is 'a' or 'b' and
	 * byte 8 is 'o' or 'i'. A byte 8 of 'r' or 'E' also gives an error, with an empty message.
	 * Anything else returns false and changes nothing.
	 */
	private boolean reportError(byte[] c) {
		switch (c[4]) {
		case 0x30:
			// With byte 4 '0', the 'a' codes report ambient temperature below 0.1°C or above 40°C,
			// and the 'b' codes report target temperature below 32°C or above 43°C.
			if (97 == c[6] && 111 == c[8]) {
				bts.setErrorMessage("环境温度低于0.1°C");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (97 == c[6] && 105 == c[8]) {
				bts.setErrorMessage("环境温度高于40°C");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (98 == c[6] && 111 == c[8]) {
				bts.setErrorMessage("目标温度低于32°C");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (98 == c[6] && 105 == c[8]) {
				bts.setErrorMessage("目标温度高于43°C");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (114 == c[8]) {
				bts.setErrorMessage("");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (69 == c[8]) {
				bts.setErrorMessage("");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else {
				break;
			}
		case 0x31:
			// With byte 4 '1', the 'b' limits widen to 0.1°C and 100°C, and the 'a' limits stay as
			// above.
			if (97 == c[6] && 111 == c[8]) {
				bts.setErrorMessage("环境温度低于0.1°C");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (97 == c[6] && 105 == c[8]) {
				bts.setErrorMessage("环境温度高于40°C");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (98 == c[6] && 111 == c[8]) {
				bts.setErrorMessage("目标温度低于0.1°C");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (98 == c[6] && 105 == c[8]) {
				bts.setErrorMessage("目标温度高于100°C");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (114 == c[8]) {
				bts.setErrorMessage("");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else if (69 == c[8]) {
				bts.setErrorMessage("");
				bts.setState(HealthMeasureState.ERROR);
				return true;
			} else {
				break;
			}
		}

		return false;
	}

	/**
	 * Reads the characters from byte 4 up to, but not including, the last two bytes after a
	 * leading "0". For "^001" + "98.6" + "F" + one more byte the text is "098.6", and any unit
	 * byte other than 'F' keeps the value as parsed.
	 */
	private float parseTemperature(byte[] data) {
		StringBuilder builder = new StringBuilder("0");
		for (int i = 4; i < data.length - 2; i++) {
			builder.append(String.format("%c", data[i]));
		}
		String hexValue = builder.toString();
		// 'F' marks a Fahrenheit reading, which is converted to Celsius
		int f = data[data.length - 2] == 70 ? 0 : 1;
		if (0 == f) {
			float fTemp = NumberUtils.parseFloat(hexValue);
			// (98.6 - 32) / 1.8 = 37.0 after rounding; Locale.US keeps a dot as the decimal
			// separator.
			float temp = (float) ((fTemp - 32) / 1.8);
			return NumberUtils.parseFloat(String.format(Locale.US, "%.1f", temp));
		}
		return NumberUtils.parseFloat(hexValue);
	}

	public final BTTptData parse(byte[] hsb) {
		if (null == bts) {
			bts = new BTTptData();
		}
		// not a temperature frame
		if (94 != hsb[0]) {
			return null;
		}
		// Only "^00" frames are decoded; "^01" frames and any other second and third bytes return
		// bts unchanged.
		if (94 == hsb[0] && 48 == hsb[1] && 48 == hsb[2]) {
			switch (hsb[3]) {
			case '0':
				// Type is set before the error check, so an error frame still records which mode
				// it came from.
				this.bts.setType(1);
				boolean b1 = (hsb[3] == 0x30);
				// On an error, reportError has already set the state and message, and the earlier
				// reading stays in the object.
				if (b1 && !reportError(hsb)) {
					this.bts.setSkinTemperature(parseTemperature(hsb));
					this.bts.setMsgType(2);
					this.bts.setFactory(13);
					this.bts.setFacilityType(1);
					this.bts.setVoiceType(2);
					this.bts.setFacilityModel("13@0");
					this.bts.setState(HealthMeasureState.NOMAL);
				}
				break;
			case '1':
				this.bts.setType(2);
				boolean b2 = (hsb[3] == 0x31);
				if (b2 && !reportError(hsb)) {
					// Same steps as mode '0', except the value goes to temperature instead of skin
					// temperature.
					this.bts.setTemperature(parseTemperature(hsb));
					this.bts.setMsgType(2);
					this.bts.setFactory(13);
					this.bts.setFacilityType(1);
					this.bts.setVoiceType(2);
					this.bts.setFacilityModel("13@0");
					this.bts.setState(HealthMeasureState.NOMAL);
				}
				break;
			}
		} else if (94 == hsb[0] && 48 == hsb[1] && 49 == hsb[2]) {
		}
		return bts;
	}
}
