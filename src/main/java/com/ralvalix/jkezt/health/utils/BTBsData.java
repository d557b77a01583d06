/*
 * Serializable holder for one blood sugar reading, its unit code, the upload header values and the
 * device's result and tip messages; accessors only store and return fields, without validation.
 * The sugar value is a float, while timestamp and note are kept as raw strings with no parsing.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 血糖测量数据
 * 
 */

public class BTBsData implements Serializable {
	/** 血糖 */
	private float sugar;
	// 单位
	private int unit = 0;
	// 上传头：消息类型
	private int msgType = 1;
	// 上传头：厂家
	private int factory = 1;
	// 上传头：设备类型
	private int facilityType = 1;
	// 是否有存储信息
	private int memory = 1;
	/**
	 * Upload header voice type, 1 by default like msgType, factory and facilityType.
	 */
	private int voiceType = 1;
	/**
	 * Null until setFacilityModel.
	 */
	private String facilityModel;
	/**
	 * Stored as given; no format is checked or imposed here.
	 */
	private String timestamp;
    /**
     * Free-text note, null until set.
     */
    private String note;
	// 测量结果码
	private int status;
	/**
	 * Separate from status: status holds the numeric result code and this holds the text, and
	 * neither setter updates the other.
	 */
	private String errorMessage;
	// 测量中的提示
	private String tipMessage;

	/**
	 * Returns the float as stored; no unit conversion is applied, whatever the unit field says.
	 */
	public final float getSugar() {
		return sugar;
	}

	public final void setSugar(float sug) {
		this.sugar = sug;
	}
	
	public final int getUnit() {
		return unit;
	}

	public final void setUnit(int u) {
		this.unit = u;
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

	public final void setMsgType(int msgType) {
        this.msgType = msgType;
    }

	public final int getMsgType() {
        return msgType;
    }

	public final void setFactory(int mode) {
        this.factory = mode;
    }

    public final int getFactory() {
        return factory;
    }

	public final void setFacilityType(int a) {
        this.facilityType = a;
    }

	public final int getFacilityType() {
        return facilityType;
    }

	public final void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

	public final int getVoiceType() {
        return voiceType;
    }

	public final void setStatus(int status) {
        this.status = status;
    }

	public final int getStatus() {
        return status;
    }

	public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

	public final String getErrorMessage() {
        return errorMessage;
    }

	public final void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

	public final String getTipMessage() {
        return tipMessage;
    }

	public final void setMemory(int memory) {
        this.memory = memory;
    }

	public final int getMemory() {
        return memory;
    }

	public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }
}
