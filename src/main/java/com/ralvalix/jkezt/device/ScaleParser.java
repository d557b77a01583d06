/*
 * Decodes body scale notifications by their first byte into one reused BtScaleData. count tells
 * the caller which kind arrived: 1 for a full body composition frame, 2 and 3 for the two 0xFD
 * frames, and 4 for a weight-only frame. Frames with other first bytes return the object
 * unchanged.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class ScaleParser {
	private BtScaleData scaleData;

	public final BtScaleData parse(byte[] value) {
		if (null == scaleData) {
			scaleData = new BtScaleData();
		}
		// -49 is 0xCF as a signed byte; two-byte values here are tenths, so 600 gives 60.0.
		if (-49 == value[0]) {
			float weight = (float) (0.1 * NumberUtils.bytesToInt(value[4], value[5]));
			// Fat and water are tenths like weight. Bone is one byte of tenths turned into a
			// percent of weight: byte 25 with weight 60.0 gives 2.5 / 60.0 * 100 ≈ 4.17. A zero
			// weight gives a non-finite float rather than an exception.
			float fatRate = (float) (0.1 * NumberUtils.bytesToInt(value[6], value[7]));
			// share of the weight, in percent
			float boneRate = (float) ((0.1 * (value[8] & 0xff)) / (float) weight * 100);
			float waterRate = (float) (0.1 * NumberUtils.bytesToInt(value[9], value[10]));

			// Visceral fat is byte 11 read as a signed byte, without the 0xff mask used for byte
			// 8.
			int visceralFat = 1 * value[11];

			float muscleRate = (float) (0.1 * NumberUtils.bytesToInt(value[12], value[13]));

			// Basal metabolism is a whole number from bytes 14 and 15, with no scaling.
			int metabolism = 1 * NumberUtils.bytesToInt(value[14], value[15]);

			scaleData.setWeight(NumberUtils.formatOneDecimal(weight));
			scaleData.setBodyFat(NumberUtils.formatOneDecimal(fatRate));
			scaleData.setBone(NumberUtils.formatOneDecimal(boneRate));
			scaleData.setWater(NumberUtils.formatOneDecimal(waterRate));
			scaleData.setVisceralFat(String.valueOf(visceralFat));
			scaleData.setMuscle(NumberUtils.formatOneDecimal(muscleRate));
			scaleData.setBmr(String.valueOf(metabolism));
			scaleData.setMsgType(2);
			scaleData.setFactory(7);
			scaleData.setFacilityType(1);
			scaleData.setVoiceType(2);
			scaleData.setFacilityModel("7@0");
			scaleData.setCount(1);
		} else if (-3 == value[0] && 0x31 == value[1]) {
			scaleData.setCount(2);
		} else if (-3 == value[0] && 0x33 == value[1]) {
			scaleData.setCount(3);
		} else if (-50 == value[0]) {
			float weight = (float) (0.1 * NumberUtils.bytesToInt(value[4], value[5]));
			scaleData.setWeight(NumberUtils.formatOneDecimal(weight));
			scaleData.setCount(4);
			scaleData.setMsgType(2);
			scaleData.setFactory(7);
			scaleData.setFacilityType(1);
			scaleData.setVoiceType(2);
			scaleData.setFacilityModel("7@0");
			new StringBuilder("").append(weight);
		}
		return scaleData;
	}
}
