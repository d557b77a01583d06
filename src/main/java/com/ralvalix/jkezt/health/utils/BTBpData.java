package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 血压测量数据
 * 
 */
public class BTBpData implements Serializable {
	/** 高压 */
	private int systolic = 0;
	/** 低压 */
	private int diastolic = 0;
	/** 心率 */
	private int pulse = 0;
	private int status = 0;
	// 单位
	private int unit = 0;
	// 是否有存储信息
	private int memory = 0;
	// 测试是否完成
	private int state = 1;

	/** 将state置为2 */
	public final void markStateReady(int readyIndex) {
		this.state = 2;
	}

	// 是否有测试模式
	private int mode = 1;
	// 是否有测试结果
	private int flag = 1;
	private int version = 1;
	private String deviceId;
	private String timestamp;

	public final int getSystolic() {
		return systolic;
	}

	public final void setSystolic(int sys) {
		this.systolic = sys;
	}

	public final String getDeviceId() {
		return deviceId;
	}

	public final void setDeviceId(String id) {
		this.deviceId = id;
	}

	public final int getDiastolic() {
		return diastolic;
	}

	public final void setDiastolic(int dia) {
		this.diastolic = dia;
	}

	public final String getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(String time) {
		this.timestamp = time;
	}

	public final int getPulse() {
		return pulse;
	}

	public final void setPulse(int pul) {
		this.pulse = pul;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int s) {
		this.status = s;
	}

	public final int getUnit() {
		return unit;
	}

	public final void setUnit(int u) {
		this.unit = u;
	}

	public final int getMemory() {
        return memory;
    }

	public final void setMemory(int memory) {
        this.memory = memory;
    }

	public final int getState() {
        return state;
    }

	public final void resetFlag(int a) {
        this.flag = 1;
    }

	public final int getMode() {
        return mode;
    }

	public final void setMode(int mode) {
        this.mode = mode;
    }

	public final int getFlag() {
        return flag;
    }

    /** 版本标志 */
	public final int getVersion() {
		return version;
	}
	/** 版本标志 */
	public final void setVersion(int version) {
		this.version = version;
	}

}
