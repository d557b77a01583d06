package com.ralvalix.jkezt.health.ua;

import java.io.Serializable;

public class UaData implements Serializable {
	
	private String measureTime;
	public final String getMeasureTime() {
		return measureTime;
	}
	public final int getWeekday() {
		return weekday;
	}
	public final void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}
	public final void setWeekday(int weekday) {
		this.weekday = weekday;
	}
	public final void setSerialNumber(Integer integer) {
		serialNumber = integer;
	}
	public final void setMeasureTime(String s) {
		measureTime = s;
	}
	public final int getUploadState() {
		return uploadState;
	}
	public final void setServerId(String s) {
		serverId = s;
	}
	public final void setPulse(int pulse) {
		this.pulse = pulse;
	}
	public final void setNote(String s) {
		note = s;
	}
	public final String getServerId() {
		return serverId;
	}
	public final void setFactory(int factory) {
		this.factory = factory;
	}
	public final void setResult(String s) {
		result = s;
	}
	public final int getPulse() {
		return pulse;
	}
	public final void setFlag(int flag) {
		this.flag = flag;
	}
	public final int getFactory() {
		return factory;
	}
	public final void setCategory(int category) {
		this.category = category;
	}
	public final int getFlag() {
		return flag;
	}
	public final void setMeasureType(int measureType) {
		this.measureType = measureType;
	}
	public final int getCategory() {
		return category;
	}
	public final void setLevel(int level) {
		this.level = level;
	}
	public final String getNote() {
		return note;
	}
	public final int getMeasureType() {
		return measureType;
	}
	public final int getLevel() {
		return level;
	}
	public final String getResult() {
		return result;
	}
	/**
	 * day of week as given by Calendar.DAY_OF_WEEK
	 */
	private int weekday = 0;
	private String result;
	private String note;
	private int measureType;
	private int uploadState;
	private int factory;
	private int level;
	private int category;
	private int pulse;
	private String serverId;
	private Integer serialNumber;
	private int flag;
}
