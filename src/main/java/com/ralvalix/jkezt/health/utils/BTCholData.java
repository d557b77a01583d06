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
	private float value;

	private int minValue = 12;
	private int maxValue = 12;
	private int midValue = 12;
	private int lowValue = 12;

	private int status;
	private String result;
	// 测试是否完成
	private int state = 1;
	// 是否有测试模式
	private int mode = 1;
	// 是否有测试结果
	private int flag = 1;
	private int unit = 1;
	private int count = 0;
	private String deviceId;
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

	public final float getValue() {
		return value;
	}

	public final void setValue(float value) {
		this.value = value;
	}

	public final String getResult() {
		return result;
	}

	public final void setResult(String res) {
		this.result = res;
	}

	public final void setDeviceId(String id) {
		this.deviceId = id;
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

	/** 将state置为2 */
	public final void markStateReady(int readyIndex) {
        this.state = 2;
	}
	public final int getState() {
        return state;
    }

	/** 将unit置为2 */
	public final void markUnitReady(int readyIndex) {
    	this.unit = 2;
    }

    public final int getUnit() {
        return unit;
    }

	public final int getStatus() {
        return status;
    }

	public final void setStatus(int status) {
        this.status = status;
    }

	public final void setMode(int mode) {
    	this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    public final int getFlag() {
        return flag;
    }

	public final void resetFlag(int i) {
        this.flag = 1;
    }
}
