/*
 * Serializable holder for one blood pressure reading and its upload header values; each accessor
 * reads or writes one field without checks. Readings and codes start at 0, while msgType, factory,
 * facilityType and voiceType start at 1, and the two strings start as null.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 血压测量数据
 * 
 */
public class BTBpData implements Serializable {
	/** 高压 */
	private int systolic = 0;
	/** 低压 */
	private int diastolic = 0;
	/** 心率 */
	private int pulse = 0;
	/**
	 * Result status, kept separately from measureState; starts at 0 like the readings.
	 */
	private int status = 0;
	// 测量状态
	private int measureState = 0;
	// 设备的错误码
	private int errorCode = 0;
	// 上传头：消息类型
	private int msgType = 1;

	/**
	 * Set here, but read through getMsgType further down.
	 */
	public final void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	// 上传头：厂家
	private int factory = 1;
	// 上传头：设备类型
	private int facilityType = 1;
	/**
	 * Upload header voice type, defaulting to 1 like the other header fields.
	 */
	private int voiceType = 1;
	/**
	 * Model identifier, null until setFacilityModel is called.
	 */
	private String facilityModel;
	/**
	 * Null until setErrorMessage; nothing here derives it from errorCode.
	 */
	private String errorMessage;

	public final int getSystolic() {
		return systolic;
	}

	public final void setSystolic(int sys) {
		this.systolic = sys;
	}

	public final String getFacilityModel() {
		return facilityModel;
	}

	public final void setFacilityModel(String id) {
		this.facilityModel = id;
	}

	public final int getDiastolic() {
		return diastolic;
	}

	public final void setDiastolic(int dia) {
		this.diastolic = dia;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final void setErrorMessage(String message) {
		this.errorMessage = message;
	}

	public final int getPulse() {
		return pulse;
	}

	public final void setPulse(int pul) {
		this.pulse = pul;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int s) {
		this.status = s;
	}

	public final int getMeasureState() {
		return measureState;
	}

	public final void setMeasureState(int state) {
		this.measureState = state;
	}

	public final int getErrorCode() {
        return errorCode;
    }

	public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

	public final int getMsgType() {
        return msgType;
    }

	public final void setFacilityType(int a) {
        this.facilityType = a;
    }

	public final int getFactory() {
        return factory;
    }

	public final void setFactory(int mode) {
        this.factory = mode;
    }

	public final int getFacilityType() {
        return facilityType;
    }

    /** 语音类型 */
	public final int getVoiceType() {
		return voiceType;
	}
	/** 语音类型 */
	public final void setVoiceType(int version) {
		this.voiceType = version;
	}

}
