/*
 * Serializable holder for one uric acid reading: a float value, a category code, a status code
 * with its error message, a timestamp string and the upload header values, each read and written
 * directly by plain accessors.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 尿酸测量数据
 * 
 */
public class BTUaData implements Serializable {
	/** 尿酸相关 */
	private float value;
	// 上传头：设备类型
	private int facilityType = 1;
	/**
	 * Category code, 0 until setCategory; no meaning is attached to it here.
	 */
	private int category;
	// 上传头：消息类型
	private int msgType = 1;
	// 上传头：厂家
	private int factory = 1;
	// 上传头：语音类型
	private int voiceType = 1;
	private int count = 0;
	/**
	 * Model identifier, null until set.
	 */
	private String facilityModel;
	// 测量结果码
	private int status;
	/**
	 * Text companion to status; the two are set independently.
	 */
	private String errorMessage;
	/**
	 * Stored as the given string; no format is enforced.
	 */
	private String timestamp;

	/**
	 * Returned exactly as stored, with no unit conversion.
	 */
	public final float getValue() {
		return value;
	}

	public final void setValue(float val) {
		this.value = val;
	}

	public final String getFacilityModel() {
		return facilityModel;
	}

	public final void setFacilityModel(String id) {
		this.facilityModel = id;
	}

	/**
	 * 0 until setStatus, since the field has no initializer.
	 */
	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final String getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(String time) {
		this.timestamp = time;
	}

	public final void setFactory(int readyIndex) {
        this.factory = readyIndex;
    }

	public final int getFactory() {
        return factory;
    }

	public final int getMsgType() {
        return msgType;
    }

	public final void setFacilityType(int readyIndex) {
        this.facilityType = readyIndex;
    }

	public final int getFacilityType() {
        return facilityType;
    }

	public final void setVoiceType(int readyIndex) {
        this.voiceType = readyIndex;
    }

    public final int getVoiceType() {
        return voiceType;
    }

	public final int getCategory() {
        return category;
    }

	public final void setCategory(int category) {
        this.category = category;
    }

	public final void setMsgType(int readyIndex) {
        this.msgType = readyIndex;
    }


}
