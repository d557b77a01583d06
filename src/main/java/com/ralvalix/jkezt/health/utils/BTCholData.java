/*
 * Serializable holder for one cholesterol test: total, HDL, LDL and triglyceride values with their
 * ratio, per-item status codes and messages, range bounds, and upload header values. Accessors
 * only store fields, except getTc, which chooses between total and value. The LDL, triglyceride
 * and ratio statuses, the HDL, LDL and TG messages, timestamp, note, serial number and the max,
 * mid and low bounds have setters but no getters.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 胆固醇测量数据
 * 
 */
public class BTCholData implements Serializable
{
	/** 高密度脂蛋白 */
	private float hdl;
	/** 总胆固醇 */
	private float total;
	/** 甘油三酯 */
	private float triglycerides;
	/** 低密度脂蛋白 */
	private float ldl;
	/**
	 * Alternative total-cholesterol value; getTc falls back to it when total is 0.
	 */
	private float value;
	/** 总胆固醇/高密度脂蛋白比值 */
	private float ratio;

	/**
	 * All four bounds start at 12 and change only through their setters; only minValue has a
	 * getter.
	 */
	private int minValue = 12;
	private int maxValue = 12;
	private int midValue = 12;
	private int lowValue = 12;

	// 测量结果码（总胆固醇）
	private int status;
	/**
	 * Per-item codes default to 0, matching status above.
	 */
	private int hdlStatus;
	private int ldlStatus;
	private int tgStatus;
	private int ratioStatus;
	private String errorMessage;
	private String hdlMessage;
	private String ldlMessage;
	private String tgMessage;
	/**
	 * Free-form result text, null until setResult.
	 */
	private String result;
	// 上传头：消息类型
	private int msgType = 1;
	// 上传头：厂家
	private int factory = 1;
	// 上传头：设备类型
	private int facilityType = 1;
	private int voiceType = 1;
	private int count = 0;
	private String facilityModel;
	/**
	 * Kept as the string passed to setTimestamp, with no parsing.
	 */
	private String timestamp;
	private String note;
    private String serialNumber;

	/** 高密度脂蛋白 */
	public final float getHdl() {
		return hdl;
	}

	/** 高密度脂蛋白 */
	public final void setHdl(float hdl) {
		this.hdl = hdl;
	}

	// 总胆固醇
	public final float getTotal() {
		return total;
	}

	// 总胆固醇
	public final void setTotal(float total) {
		this.total = total;
	}

	// 甘油三酯
	/** 总胆固醇：CardioChek 报告写在 total，BeneCheck 单项测量写在 value */
	public final float getTc() {
		// Worked cases: total 4.8 with value 5.2 returns 4.8, and total 0 with value 5.2 returns
		// 5.2. A real total of exactly 0 is therefore replaced by value, which is itself 0 if
		// never set.
		return total != 0 ? total : value;
	}

	public final float getTriglycerides() {
		return triglycerides;
	}

	// 甘油三酯
	public final void setTriglycerides(float triglycerides) {
		this.triglycerides = triglycerides;
	}

	/** 低密度脂蛋白 */
	public final float getLdl() {
		return ldl;
	}

	/** 低密度脂蛋白 */
	public final void setLdl(float ldl) {
		this.ldl = ldl;
	}
	// 最小值
	public final int getMinValue() {
		return minValue;
	}

	// 最小值
	public final void setMinValue(int min) {
		this.minValue = min;
	}

	// 最大值
	public final void setMaxValue(int max) {
		this.maxValue = max;
	}

	// 中值
	public final void setMidValue(int mid) {
		this.midValue = mid;
	}

	public final void setLowValue(int low) {
		this.lowValue = low;
	}

	/**
	 * Raw field; getTc is the accessor that merges it with total.
	 */
	public final float getValue() {
		return value;
	}

	public final void setValue(float value) {
		this.value = value;
	}

	public final String getResult() {
		return result;
	}

	/**
	 * Stored as given; nothing here builds it from the status codes.
	 */
	public final void setResult(String res) {
		this.result = res;
	}

	public final void setFacilityModel(String id) {
		this.facilityModel = id;
	}

	public final String getFacilityModel() {
		return facilityModel;
	}

	/**
	 * Returned as stored; it is not computed from total and hdl here.
	 */
	public final float getRatio() {
		return ratio;
	}

	public final void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public final void setTimestamp(String time) {
		this.timestamp = time;
	}

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

	public final void setMsgType(int msgType) {
        this.msgType = msgType;
	}
	public final int getMsgType() {
        return msgType;
    }

	public final void setVoiceType(int voiceType) {
    	this.voiceType = voiceType;
    }

    public final int getVoiceType() {
        return voiceType;
    }

	public final int getStatus() {
        return status;
    }

	public final void setStatus(int status) {
        this.status = status;
    }

	public final void setFactory(int mode) {
    	this.factory = mode;
    }

    public final int getFactory() {
        return factory;
    }

    public final int getFacilityType() {
        return facilityType;
    }

	public final void setFacilityType(int i) {
        this.facilityType = i;
    }

	public final int getHdlStatus() {
        return hdlStatus;
    }

	public final void setHdlStatus(int hdlStatus) {
        this.hdlStatus = hdlStatus;
    }

	public final void setLdlStatus(int ldlStatus) {
        this.ldlStatus = ldlStatus;
    }

	public final void setTgStatus(int tgStatus) {
        this.tgStatus = tgStatus;
    }

	public final void setRatioStatus(int ratioStatus) {
        this.ratioStatus = ratioStatus;
    }

	public final String getErrorMessage() {
        return errorMessage;
    }

	public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

	public final void setHdlMessage(String hdlMessage) {
        this.hdlMessage = hdlMessage;
    }

	public final void setLdlMessage(String ldlMessage) {
        this.ldlMessage = ldlMessage;
    }

	public final void setTgMessage(String tgMessage) {
        this.tgMessage = tgMessage;
    }
}
