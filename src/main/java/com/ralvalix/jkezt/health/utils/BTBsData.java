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
	// 测试是否完成
	private int state = 1;
	// 是否有测试模式
	private int mode = 1;
	// 是否有测试结果
	private int flag = 1;
	// 是否有存储信息
	private int memory = 1;
	private String deviceId;
	private String timestamp;
    private String note;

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

	/** 将state置为2 */
	public final void markStateReady(int readyIndex) {
        this.state = 2;
    }

	public final int getState() {
        return state;
    }

	public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

	public final void resetFlag(int a) {
        this.flag = 1;
    }

	public final int getFlag() {
        return flag;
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
