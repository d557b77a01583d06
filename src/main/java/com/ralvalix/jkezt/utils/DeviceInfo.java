/*
 * Wraps TelephonyManager to report SIM state, device and subscriber IDs, and the serving cell. The
 * constructor decides once, from the operator code, whether the cell location is read as CDMA or
 * GSM. The two cell getters then read whichever location object it stored.
 */
package com.ralvalix.jkezt.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

/**
 * 获取SIM卡的相关信息，此处主要是指获取网络信息。
 * SIM是全球通用的手机认证和加密卡，记录用户身份等信息。
 */
public final class DeviceInfo {
	private TelephonyManager telephonyManager;
	private GsmCellLocation gsmLocation;
	private CdmaCellLocation cdmaLocation;
	/**
	 * 1 selects the CDMA location and 0 selects the GSM one.
	 */
	private int networkType = 0;
	
	public DeviceInfo(Context paramContext) {
		this.telephonyManager = ((TelephonyManager)paramContext.getSystemService(Context.TELEPHONY_SERVICE));
		this.networkType = 0;		
		String operator = getNetworkOperatorCode();
		// For example, operator "46003" becomes "03", parses to 3 and takes the CDMA branch;
		// "46000" parses to 0 and takes the GSM branch.
		if(operator != null && ((Integer.parseInt(operator) == 3) || (Integer.parseInt(operator) == 5))){
			this.networkType = 1;
			try {
				// A location of the other kind makes the cast throw, which leaves the field null.
				this.cdmaLocation = ((CdmaCellLocation)telephonyManager.getCellLocation());
			} catch (Exception e) {
				this.cdmaLocation = null;
			}			
		}else{
			try {
				this.gsmLocation = ((GsmCellLocation)telephonyManager.getCellLocation());
			} catch (Exception e) {
				this.gsmLocation = null;
			}			
		}
	}
	
	//运营商代码中MCC之后的部分，3或5时按CDMA处理
	private String getNetworkOperatorCode(){
		try {
			String operator = telephonyManager.getNetworkOperator();
			// An operator string shorter than three characters throws here and yields null, which
			// selects GSM.
			return operator.substring(3);
		} catch (Exception e) {
			return null;
		}
	}
	
	
	public final int getSimState() {
		int ttt = 0;
		try {
			ttt = telephonyManager.getSimState();
		} catch (Exception e) {
			ttt = 0;
		}
		return ttt;
	}
	
	public final String getDeviceId() {
		String sss = "NO";
		try {
			sss = telephonyManager.getDeviceId();
		} catch (Exception e) {
			sss = "NO";
		}
		return sss;
	}

	public final String getSubscriberId() {
		String sss = "NO";
		try {
			sss = telephonyManager.getSubscriberId();
		} catch (Exception e) {
			sss = "NO";
		}
		return sss;
	}
		
	public final int getLocationAreaCode() {
		int ttt = 0;
		try {
			// An absent SIM or a null stored location yields 0. Otherwise CDMA reports the network
			// ID and GSM reports the location area code.
			if(getSimState() != TelephonyManager.SIM_STATE_ABSENT)
				ttt = networkType == 1 ? this.cdmaLocation.getNetworkId() : this.gsmLocation.getLac();
		} catch (Exception e) {
			ttt = 0;
		}
		return ttt;
	}
		
	public final int getCellId() {
		int ttt = 0;
		try {
			if(getSimState() != TelephonyManager.SIM_STATE_ABSENT)
				ttt = networkType == 1 ? this.cdmaLocation.getBaseStationId() : this.gsmLocation.getCid();
		} catch (Exception e) {
			ttt = 0;
		}
		return ttt;
	}
}
