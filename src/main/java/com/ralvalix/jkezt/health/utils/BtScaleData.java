/*
 * Serializable holder for one body-fat scale reading, plus two fixed command frames shared by
 * every instance. Each body measure is kept as a String exactly as set, with no parsing or unit
 * handling. count and rawText are package-private, and the other fields are reached through
 * accessors. The header fields default to 1, and valid defaults to false until set.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 体脂秤测量数据
 */
public class BtScaleData implements Serializable {
	/**
	 * Fixed 8-byte frame held as a static constant: one array shared by every instance.
	 */
	public static final byte[] ZERO_COMMAND = { (byte) 0xfe, 0x03, 0x01, 0x00,
			(byte) 0xaa, 0x19, 0x01, (byte) 0xb0 };
	/**
	 * A second fixed 8-byte frame, shared the same way.
	 */
	public static final byte[] TARE_COMMAND = { (byte) 0xfd, 0x35, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x35 };

	/** 体重相关 **/
	private String weight;

	
	/** 上传头：厂家 **/
	private int factory = 1;
	/** 脂肪相关 **/
	private String bodyFat;
	/**
	 * Water, muscle and bone follow the same rule as bodyFat: stored as given, null until set.
	 */
	private String water;
	private String muscle;
	private String bone;
	
	/** 身体指数 */
	private String bmi;
	private String kcal;
	private String bodyAge;
	private String idealWeight;
	/** 内脏脂肪 */
	private String visceralFat;
	/** 基础代谢 */
	private String bmr;
	/** 细胞外液 */
	private String ecf;
	/**
	 * weightKg and boneMass have setters only, and they are separate from the weight and bone
	 * strings.
	 */
	private String weightKg;
	private String boneMass;
	/**
	 * Package-visible, so code in the same package can change it without calling setCount.
	 */
	int count = 0;
	/** 是否是有效数据*/
	private boolean valid;
	private String note;
	/**
	 * Free text, null until setText; separate from note and rawText.
	 */
	private String text;

	String rawText = null;
	/** 上传头：消息类型 */
	private int msgType = 1;
	/** 上传头：语音类型 */
	private int voiceType = 1;
	/** 上传头：设备类型 */
	private int facilityType = 1;
	/**
	 * Null until setFacilityModel.
	 */
	private String facilityModel;
	/** 蛋白质、健康评分：本树的秤解析器都不给出 */
	private String protein;
	private String healthScore;
	
	/** 当前体重 **/
	public final void setWeight(String s) {
		this.weight = s;
	}

	/**
	 * Returns the string as set; no unit or number format is applied.
	 */
	public final String getWeight() {
		return this.weight;
	}
	/** 标准体重 **/
	public final void setIdealWeight(String s) {
		this.idealWeight = s;
	}

	public final String getIdealWeight() {
		return this.idealWeight;
	}

	/** 脂肪百分比 **/
	public final void setBodyFat(String s) {
		this.bodyFat = s;
	}

	public final String getBodyFat() {
		return bodyFat;
	}
	/** 基础代谢 **/
	public final void setBmr(String s) {
		this.bmr = s;
	}
	public final String getBmr() {
		return bmr;
	}
	
	/** 内脏脂肪 **/
	public final void setVisceralFat(String k) {
		this.visceralFat = k;

	}
	public final String getVisceralFat() {
		return visceralFat;
	}
	/** BMI **/
	public final void setBmi(String s) {
		this.bmi = s;
	}
	public final String getBmi() {
		return bmi;
	}

	/** 身体年龄 **/
	public final void setBodyAge(String s) {
		this.bodyAge = s;
	}
	public final String getBodyAge() {
		return bodyAge;
	}

	/** 热量摄取 **/
	public final void setKcal(String s) {
		this.kcal = s;

	}

	public final String getKcal() {
		return kcal;
	}
	
	/**
	 * A new instance reports false until this is called with true.
	 */
	public final void setValid(boolean b) {
        this.valid = b;
    }
	/** 返回读取是否正常 true正常 false 不正常 **/
    public final boolean isValid() {
        return valid;
    }
	
	/** 水份 **/
	public final void setWater(String str) {
		this.water = str;
	}
	public final String getWater() {
		return water;
	}
	/** 肌肉 **/
	public final void setMuscle(String str) {
		this.muscle = str;
	}
	public final String getMuscle() {
		return muscle;
	}
	/** 骨量 **/
	public final void setBone(String str) {
		this.bone = str;
	}
	public final String getBone() {
		return bone;
	}

	public final void setText(String text) {
        this.text = text;
    }
    public final String getText() {
        return text;
    }

    /** 备注 **/
	public final void setNote(String str) {
		this.note = str;
	}

	public final void setMsgType(int index) {
        this.msgType = index;
    }
	public final int getMsgType() {
        return msgType;
    }
	public final void setFactory(int str) {
		this.factory = str;
	}
	public final int getFactory() {
        return factory;
    }
	public final int getFacilityType() {
        return facilityType;
    }
	public final void setFacilityModel(String facilityModel) {
		this.facilityModel = facilityModel;
	}
	public final String getFacilityModel() {
        return facilityModel;
    }
	/**
	 * No setter exists in this class, so outside deserialization both protein and healthScore read
	 * back as null.
	 */
	public final String getProtein() {
		return protein;
	}
	public final String getHealthScore() {
		return healthScore;
	}
	/** 细胞外液 **/
	public final void setEcf(String ecf) {
		this.ecf = ecf;
	}
	public final void setWeightKg(String weightKg) {
		this.weightKg = weightKg;
	}
	public final void setBoneMass(String boneMass) {
		this.boneMass = boneMass;
	}
	public final void setCount(int count) {
	    this.count = count;
	}
	public final int getCount() {
        return count;
    }

	public final int getVoiceType() {
        return voiceType;
    }
	public final void setFacilityType(int index) {
	    this.facilityType = index;
	}
	public final void setVoiceType(int index) {
        this.voiceType = index;
    }

}
