package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 温度测量--测量成功后的数据
 * 
 */
public class BTTptData implements Serializable {
	/** 体温计相关 */
	private int count = 1;
	private HealthMeasureState state;
	// 是否有存储信息
	private int memory = 1;
	// 测量完成
	private int flag = 1;
	// 体温
	private float skinTemperature;
	// 表面温度
	private float temperature;
	// 单位
	private int unit = 1;
	private String deviceId;
	private String timestamp;
	private int status = 0;

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final int getCount() {
        return count;
    }

	public final void setCountMax(int cm) {
        count = 13;
    }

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

	/** 将unit置为2 */
	public final void markUnitReady(int readyIndex) {
    	this.unit = 2;
    }

    public final int getUnit() {
        return unit;
    }

	public final HealthMeasureState getState() {
        return state;
    }

	public final void setState(HealthMeasureState state) {
        this.state = state;
    }

	public final int getMemory() {
        return memory;
    }

	public final void markMemoryReady(int readyIndex) {
        /** 是否有存储信息memory = 2*/
    	this.memory = 2;
    }

	public final int getFlag() {
        return flag;
    }

	public final void resetFlag(int i) {
        this.flag = 1;
    }

	public final String getDeviceId() {
		return deviceId;
	}

	public final void setDeviceId(String id) {
		this.deviceId = id;
	}

	public final String getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(String time) {
		this.timestamp = time;
	}
}
