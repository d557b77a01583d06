/*
 * Turns raw blood pressure device frames into one reused BTBpData. The first byte selects result,
 * error or status handling, and an unknown frame or any exception sets measure state 100.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class BloodPressureParser {
	private BTBpData data=null;
	private boolean measuring=false;
	public BloodPressureParser() {

	}
	public final BTBpData parse(byte[] bytes){
		try {		
			if(data==null){
				data=new BTBpData();
			}
			if(28==bytes[0]){
				// A second result frame that arrives before an error or status frame has cleared
				// measuring returns null, so each reading is reported once.
				if(measuring){
					return null;
				}
				measuring=true;
				int systolic = NumberUtils.bytesToInt(bytes[1], bytes[2]);
				int diastolic = NumberUtils.bytesToInt(bytes[3], bytes[4]);
				int pulse = NumberUtils.bytesToInt(bytes[7], bytes[8]);
				data.setMeasureState(3);
				data.setSystolic(systolic);
				data.setDiastolic(diastolic);
				data.setPulse(pulse);
				data.setMsgType(2);
				data.setFactory(11);
				data.setFacilityType(1);
				data.setVoiceType(1);
				data.setFacilityModel("11@0");
			}else if(-1==bytes[0]&&-2==bytes[1]){
				// Masking turns the signed byte into 0 to 255; for example, -1 becomes 255.
				int errorCode = bytes[3]&0xff;	
				data.setMeasureState(2);
				data.setErrorCode(errorCode);
			    measuring=false;
			}else if(32==bytes[0]){
				int status = bytes[1]&0xff;
				data.setMeasureState(1);
				data.setStatus(status);		
				measuring=false;
			}else{
				data.setMeasureState(100);
			}
		} catch (Exception e) {
			data.setMeasureState(100);
		}
		return data;
	}
}
