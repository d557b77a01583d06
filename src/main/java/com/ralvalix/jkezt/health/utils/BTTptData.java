/*
 * Serializable holder for one temperature reading: body and surface temperatures as floats, a type
 * code that tells them apart, a HealthMeasureState, a numeric status, an error message and the
 * upload header values. Accessors only store and return fields, and nothing here picks a
 * temperature by type.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 温度测量--测量成功后的数据
 * 
 */
public class BTTptData implements Serializable {
	/** 上传头：厂家 */
	private int factory = 1;
	/**
	 * Measuring, normal or error state; null until setState, and independent of the int status
	 * below.
	 */
	private HealthMeasureState state;
	// 上传头：消息类型
	private int msgType = 1;
	// 上传头：设备类型
	private int facilityType = 1;
	// 1 体温（额温），2 表面温度（物温）
	private int type;
	/**
	 * Null until set; not derived from state or status.
	 */
	private String errorMessage;
	// 体温
	private float skinTemperature;
	// 表面温度
	private float temperature;
	// 上传头：语音类型
	private int voiceType = 1;
	/**
	 * Model identifier, null until set.
	 */
	private String facilityModel;
	/**
	 * Timestamp as a plain string, stored without parsing.
	 */
	private String timestamp;
	/**
	 * Numeric status starting at 0, kept separately from the enum state.
	 */
	private int status = 0;

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final int getFactory() {
        return factory;
    }

	public final void setFactory(int cm) {
        factory = cm;
    }

	public final int getType() {
        return type;
    }

	public final void setType(int type) {
        this.type = type;
    }

	public final String getErrorMessage() {
        return errorMessage;
    }

	public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

	/**
	 * Sets the surface temperature; body temperature has its own setter.
	 */
	public final void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	public final float getSkinTemperature() {
		return skinTemperature;
	}

	public final void setSkinTemperature(float skinTemperature) {
		this.skinTemperature = skinTemperature;
	}

	public final float getTemperature() {
		return temperature;
	}

	public final void setVoiceType(int readyIndex) {
    	this.voiceType = readyIndex;
    }

    public final int getVoiceType() {
        return voiceType;
    }

	public final HealthMeasureState getState() {
        return state;
    }

	public final void setState(HealthMeasureState state) {
        this.state = state;
    }

	public final int getMsgType() {
        return msgType;
    }

	public final void setMsgType(int readyIndex) {
    	this.msgType = readyIndex;
    }

	public final int getFacilityType() {
        return facilityType;
    }

	public final void setFacilityType(int i) {
        this.facilityType = i;
    }

	public final String getFacilityModel() {
		return facilityModel;
	}

	public final void setFacilityModel(String id) {
		this.facilityModel = id;
	}

	public final String getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(String time) {
		this.timestamp = time;
	}
}
