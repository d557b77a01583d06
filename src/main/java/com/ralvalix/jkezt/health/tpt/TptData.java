/*
 * Serializable record for one temperature measurement, filled through setters and read through
 * getters. Being Serializable lets it travel inside intent extras and bundles, as the screens in
 * this package pass it. The value and the creation time are plain strings, so the caller formats
 * them.
 */
package com.ralvalix.jkezt.health.tpt;

import java.io.Serializable;

/**
 * 
 * 体温记录
 * 
 */
public class TptData implements Serializable {
	private int level;
	/**
	 * Defaults to 0 until set. The callers shown store a Calendar.DAY_OF_WEEK value here, from 1
	 * (Sunday) to 7 (Saturday).
	 */
	private int measureMode = 0;
	private String id;
	private String createTime;
	private String remark;
	private int seq;
	private int flag;
	private int slot;
	/**
	 * Also carries a device's facility type when TptMain builds a record from a Bluetooth reading.
	 */
	private int period; // 时段
	private int hour;
	private int uploadState;
	/**
	 * The temperature is kept as text, for example "36.5" from a float, so readers must parse it.
	 */
	private String value;
	/**
	 * Uses Integer rather than int, so it stays null until a row id is assigned.
	 */
	private Integer rowId;

	public final String getCreateTime() {
		return createTime;
	}

	public final void setMeasureMode(int mode) {
		measureMode = mode;
	}

	public final void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final int getMeasureMode() {
		return measureMode;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final int getLevel() {
		return level;
	}

	public final void setSlot(int slot) {
		this.slot = slot;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getId() {
		return id;
	}

	public final void setPeriod(int period) {
		this.period = period;
	}

	public final void setValue(String paramString) {
		this.value = paramString;
	}

	public final int getSlot() {
		return slot;
	}

	public final void setSeq(int seq) {
		this.seq = seq;
	}

	public final int getPeriod() {
		return period;
	}

	public final void setHour(int paramInt) {
		this.hour = paramInt;
	}

	public final int getSeq() {
		return seq;
	}

	public final void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}

	public final int getHour() {
		return this.hour;
	}

	public final void setFlag(int paramInt) {
		this.flag = paramInt;
	}

	public final String getRemark() {
		return this.remark;
	}

	public final int getUploadState() {
		return this.uploadState;
	}

	public final int getFlag() {
		return this.flag;
	}

	public final String getValue() {
		return this.value;
	}
}
