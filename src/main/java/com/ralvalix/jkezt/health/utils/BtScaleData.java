package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 体脂秤测量数据
 */
public class BtScaleData implements Serializable {
	public static final byte[] ZERO_COMMAND = { (byte) 0xfe, 0x03, 0x01, 0x00,
			(byte) 0xaa, 0x19, 0x01, (byte) 0xb0 };
	public static final byte[] TARE_COMMAND = { (byte) 0xfd, 0x35, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x35 };

	/** 体重相关 **/
	private String weight;

	
	/** 单位 **/
	private int unit = 1;
	/** 脂肪相关 **/
	private String bodyFat;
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
	int count = 0;
	/** 是否是有效数据*/
	private boolean valid;
	private String note;
	private String text;

	String rawText = null;
	/** 测量中 */
	private int mode = 1;
	/** 测量完成 */
	private int flag = 1;
	private int memory = 1;
	
	/** 当前体重 **/
	public final void setWeight(String s) {
		this.weight = s;
	}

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

	/** 测量中 */
	public final void markModeReady(int index) {
        this.mode = 2;
    }
	public final int getMode() {
        return mode;
    }
	public final void setUnit(int str) {
		this.unit = str;
	}
	public final int getUnit() {
        return unit;
    }
	public final int getMemory() {
        return memory;
    }
	public final void setCount(int count) {
	    this.count = count;
	}
	public final int getCount() {
        return count;
    }

	public final int getFlag() {
        return flag;
    }
	public final void resetMemory(int index) {
	    this.memory = 1;
	}
	public final void markFlagReady(int index) {
        this.flag = 2;
    }

}
