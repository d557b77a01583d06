/*
 * Parses device frames carrying blood sugar, uric acid or cholesterol readings. parseMeasurement
 * picks a parser by the second byte and records the type. Each parser decodes a value with
 * parseHexValue, checks it against that type's range and fills a lazily created, reused data
 * object. The static resultSent flag is shared by every instance and all three types, and it lets
 * only the first in-range reading through until reset() is called. parseFrame is a separate path
 * that decodes blood sugar from a 31-byte frame, or from two shorter fragments joined in arrival
 * order.
 */
package com.ralvalix.jkezt.device;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Locale;

@SuppressLint("DefaultLocale")
public final class MeasureParser  extends BluetoothBase {

	private BTBsData bsData = null;
	private BTUaData uaData = null;
	private BTCholData cholData = null;

	private byte[] pendingData;
	private int pendingCount = 0;
	private int measureType = 0;
	private static boolean resultSent = false;

	public MeasureParser()
	{
		bsData = null;
		uaData = null;
		cholData = null;
	}
	/**
	 * Call this before a new measurement so that the next in-range reading is returned instead of
	 * null.
	 */
	public static void reset() {
		resultSent = false;

	}
	/**
	 * Expects bsData to exist already, as parseFrame guarantees before each call, and ignores
	 * resultSent. The two bytes before the last give the raw value, which is divided by 18: if
	 * bytesToInt yields 99, the value is 5.5, which is in range and stored as 5.5, while a raw 18
	 * gives 1.0 and only sets status 1.
	 */
	private BTBsData parseBsFrame(byte[] bytes){

		int length = bytes.length;
		int iTest = NumberUtils.bytesToInt(bytes[(length - 2)], bytes[(length-3)]);
		float value = (float) (iTest / 18.0);
		if(value<1.1){
			bsData.setStatus(1);
		}else if(value>33.3){
			bsData.setStatus(2);
		}else{
			bsData.setStatus(0);
			bsData.setMsgType(2);
			bsData.setFactory(4);

			bsData.setFacilityType(1);
			bsData.setVoiceType(2);
			bsData.setFacilityModel("4@1");
			String sResult = NumberUtils.formatOneDecimal(value);
			bsData.setSugar(NumberUtils.parseFloat(sResult));
		}

		return bsData;
	}


	/***
	 * 16 转10
	 * 
	 * @param ab raw frame
	 * @return float
	 */
	private static float parseHexValue(byte ab[]) {
		// Takes the third- and second-to-last bytes, swaps their order, and parses them with radix
		// 16: the first digit is an exponent j and the other three are a mantissa i, giving i ×
		// 10^(j−13). For example, trailing bytes 12 AB FF give str0 "12AB" and str2 "AB12", so j =
		// 10 and i = 2834, and 2834 × 10^-3 = 2.834.
		String  mAsciiValue;				
		if(ab != null && ab.length > 0){
			StringBuilder stringbuilder = new StringBuilder(ab.length);
			int length = ab.length;
			for(int i = 0; i < length; i++){
				byte value = ab[i];
				stringbuilder.append(String.format("%02X", new Object[] {
						Byte.valueOf(value) 
				}));
			}
			mAsciiValue = "0x" + stringbuilder.toString();
		} else {
			mAsciiValue = "";
		}
		new StringBuilder("mAsciiValue ").append(mAsciiValue);
		String str0 = mAsciiValue.substring(mAsciiValue
				.length() - 6, mAsciiValue.length() - 2);
		new StringBuilder("str ").append(str0);
		String str1 = str0.substring(0, 2);
		String str2 = str0.substring(2, str0.length()) + str1;
		String str3 = str2.substring(1, str2.length());
		String str4 = str2.substring(0, 1);
		int i =NumberUtils.parseInt( str3,16);
		int j = NumberUtils.parseInt(str4,16);
		new StringBuilder("sResult ").append(i);
		float f=(float) (i * Math.pow(10, -(16-j)))*1000;
		new StringBuilder("ret ").append(f);
		return f;
	}

	public final int getMeasureType()
	{
		return this.measureType;
	}

	/**
	 * Only header 65 sets a range here; 97 and 81 set status 3 and return at once, and those two
	 * branches are reached only by direct calls, since parseMeasurement routes them elsewhere.
	 */
	public final BTBsData parseBloodSugar(byte[] bytes) {
		try {
			float maxNumber = 0.0F;
			float minNumber = 0.0F;

			if (this.bsData == null) {
				this.bsData = new BTBsData();
			}
			float fBloodScope = parseHexValue(bytes);			
			if (65 == bytes[1]) {
				maxNumber = 33.3F;
				minNumber = 1.1F;
			}else if(97==bytes[1]){
				this.bsData.setStatus(3);
				return this.bsData;
			}else if(81==bytes[1]){
				this.bsData.setStatus(3);
				return this.bsData;
			}			
			// Out-of-range readings set status 1 or 2 and are returned on every call; only an
			// in-range reading is gated by resultSent.
			if (fBloodScope < minNumber) {
				this.bsData.setStatus(1);
			} else if (fBloodScope > maxNumber) {
				this.bsData.setStatus(2);
			} else {
				if (true == this.resultSent) {
					return null;
				}
				this.resultSent = true;
				// Locale.US keeps a dot as the decimal separator whatever the device locale; for
				// example, 2.834 is formatted as "2.8" and stored as 2.8.
				String sBloodScope = String.format(Locale.US, "%.1f",
						new Object[] { Float.valueOf(fBloodScope) });
				fBloodScope = NumberUtils.parseFloat(sBloodScope);
				this.bsData.setSugar(fBloodScope);

				this.bsData.setStatus(0);
				this.bsData.setMsgType(2);
				this.bsData.setFactory(4);

				this.bsData.setFacilityType(1);
				this.bsData.setVoiceType(2);
				this.bsData.setFacilityModel("4@0");
			}

		} catch (Exception e) {
			this.bsData.setStatus(100);
		}
		return this.bsData;
	}

	/**
	 * Same flow as parseBloodSugar, but header 81 is accepted, the range is 0.18 to 1.19, and two
	 * decimals are kept.
	 */
	public final BTUaData parseUricAcid(byte[] bytes) {

		try {
			float maxNumber = 0.0F;
			float minNumber = 0.0F;
			if (this.uaData == null) {
				this.uaData = new BTUaData();
			}
			float fBloodScope = parseHexValue(bytes);
			if (81 == bytes[1]) {

				minNumber = 0.18F;
				maxNumber=1.19F;
			} else if (97 == bytes[1]) {
				this.uaData.setStatus(3);
				return this.uaData;

			}else if(65==bytes[1]){
				this.uaData.setStatus(3);
				return this.uaData;
			}
			if (fBloodScope < minNumber) {
				this.uaData.setStatus(1);
			} else if (fBloodScope > maxNumber) {
				this.uaData.setStatus(2);

			} else {

				if (true == this.resultSent) {
					return null;
				}
				this.resultSent = true;
				String sBloodScope = String.format(Locale.US, "%.2f",
						new Object[] { Float.valueOf(fBloodScope) });
				fBloodScope = NumberUtils.parseFloat(sBloodScope);
				this.uaData.setValue(fBloodScope);

				this.uaData.setStatus(0);
				this.uaData.setMsgType(2);
				this.uaData.setFactory(4);

				this.uaData.setFacilityType(1);
				this.uaData.setVoiceType(2);
				this.uaData.setFacilityModel("4@0");
			}
		} catch (Exception e) {
			this.uaData.setStatus(100);
		}
		return this.uaData;
	}

	/**
	 * Same flow again, accepting header 97 with a 2.59 to 10.35 range and two decimals.
	 */
	public final BTCholData parseCholesterol(byte[] bytes) {
		try {

			float maxNumber = 0.0F;
			float minNumber = 0.0F;
			if (this.cholData == null) {
				this.cholData = new BTCholData();
			}
			float fBloodScope = parseHexValue(bytes);
			if (97 == bytes[1]) {

				maxNumber = 10.35F;
				minNumber = 2.59F;

			} else if (65 == bytes[1]) {
				this.cholData.setStatus(3);
				return this.cholData;
			}else if(81==bytes[1]){
				this.cholData.setStatus(3);
				return this.cholData;

			}
			if (fBloodScope < minNumber) {
				this.cholData.setStatus(1);
			} else if (fBloodScope > maxNumber) {
				this.cholData.setStatus(2);

			} else {

				if (true == this.resultSent) {
					return null;
				}
				this.resultSent = true;
				String sBloodScope = String.format(Locale.US, "%.2f",
						new Object[] { Float.valueOf(fBloodScope) });
				fBloodScope = NumberUtils.parseFloat(sBloodScope);
				this.cholData.setValue(fBloodScope);

				this.cholData.setStatus(0);
				this.cholData.setMsgType(2);
				this.cholData.setFactory(4);

				this.cholData.setFacilityType(1);
				this.cholData.setVoiceType(2);
				this.cholData.setFacilityModel("4@0");
			}
		} catch (Exception e) {
			this.cholData.setStatus(100);
		}
		return this.cholData;
	}
	/**
	 * Any other second byte returns null without touching measureType or the data objects, and a
	 * parser also returns null once resultSent is set. Arrays shorter than two bytes throw here,
	 * because this check runs outside the parsers' try blocks.
	 */
	public final Object parseMeasurement(byte[] bytes){
		Object ret=null;	
		if(65==bytes[1]){
			this.measureType = 0;
			ret= parseBloodSugar(bytes);
		}else if(97==bytes[1]){
			this.measureType = 2;
			ret= parseCholesterol(bytes);
		}else if(81==bytes[1]){
			this.measureType = 1;
			ret= parseUricAcid(bytes);
			}
		return ret;
	}


	/**
	 * Frames that are not 31 bytes long take alternating roles through pendingCount: the first is
	 * stored and answered with status 10, and the next is appended to it and parsed. A 31-byte
	 * frame leaves pendingCount unchanged. Any exception, such as a frame too short to index, sets
	 * status 11.
	 */
	public final BTBsData parseFrame(byte[] bytes) {

		try {
			if (bsData == null) {
				bsData = new BTBsData();
			}
			if (31 == bytes.length) {

				bsData = parseBsFrame(bytes);
			} else {
				// shorter frames arrive in two parts: keep the first, join it with the second
				if (pendingCount == 0) {
					pendingCount++;
					pendingData = bytes;
					bsData.setStatus(10);
					return bsData;
				} else {
					pendingCount = 0;
					byte []src1=pendingData;

					byte[] src2 = bytes;
					byte[] dest = new byte[src1.length + src2.length];
					System.arraycopy(src1, 0, dest, 0, src1.length);
					System.arraycopy(src2, 0, dest, src1.length, src2.length);

					pendingData = dest;
					bsData = parseBsFrame(pendingData);
				}
			}
		} catch (Exception e) {
			bsData.setStatus(11);
		}
		return bsData;
	}
}
