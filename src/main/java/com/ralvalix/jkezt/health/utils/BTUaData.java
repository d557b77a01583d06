package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 尿酸测量数据
 * 
 */
public class BTUaData implements Serializable {
	/** 尿酸相关 */
	private float value;
	private int unit = 1;
	private int category;
	// 测试是否完成
	private int state = 1;
	// 是否有测试模式
	private int mode = 1;
	// 是否有存储信息
	private int memory = 1;
	private int count = 0;
	private String deviceId;
	private String timestamp;

	public final float getValue() {
		return value;
	}

	public final void setValue(float val) {
		this.value = val;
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

	/** 将mode置为4 */
	public final void markModeReady(int readyIndex) {
        this.mode = 4;
    }

	public final int getMode() {
        return mode;
    }

	public final int getState() {
        return state;
    }

	public final void resetUnit(int readyIndex) {
        this.unit = 1;
    }

	public final int getUnit() {
        return unit;
    }

	public final void markMemoryReady(int readyIndex) {
        /** 是否有存储信息memory = 2*/
        this.memory = 2;
    }

    public final int getMemory() {
        return memory;
    }

	public final int getCategory() {
        return category;
    }

	public final void setCategory(int category) {
        this.category = category;
    }

	/** 将state置为2 */
	public final void markStateReady(int readyIndex) {
        this.state = 2;
    }


}
